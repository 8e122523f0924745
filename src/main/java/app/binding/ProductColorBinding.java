/*
 * Binds a product-color item whose only required child is the colors_wrapper LinearLayout. inflate
 * builds item_product_color, and bind checks for that child. The root ConstraintLayout is kept
 * twice, as the private rootView and the public container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class ProductColorBinding {
   public final LinearLayout colorsWrapper;
   public final ConstraintLayout container;
   private final ConstraintLayout rootView;

   private ProductColorBinding(ConstraintLayout rootView, LinearLayout colorsWrapper, ConstraintLayout container) {
      this.rootView = rootView;
      this.colorsWrapper = colorsWrapper;
      this.container = container;
   }

   public static ProductColorBinding bind(View view) {
      // With a single required view there is no running missing-id variable; the else branch names
      // colors_wrapper directly.
      LinearLayout colorsWrapper = (LinearLayout)ViewBindings.findChildViewById(view, R.id.colors_wrapper);
      if(colorsWrapper != null) {
         ConstraintLayout root = (ConstraintLayout)view;
         return new ProductColorBinding(root, colorsWrapper, root);
      } else {
         String resourceName = view.getResources().getResourceName(R.id.colors_wrapper);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /**
    * A null parent with attachToParent true fails at addView. bind still runs after any addView,
    * so a missing wrapper throws after the item is already attached.
    */
   public static ProductColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.item_product_color, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
