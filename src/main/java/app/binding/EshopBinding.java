/*
 * Holds typed references to six child views of the product list screen layout, including the
 * RecyclerView that shows products, and to its LinearLayout root. inflate builds the layout and
 * passes its root to bind. bind resolves each child by id and constructs the holder only when all
 * six are found, throwing otherwise. The public fields are final, so one binding always refers to
 * the same view instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.npdconcept.android.tele2.postpaid.R;
import androidx.viewbinding.ViewBindings;

public final class EshopBinding {
  /**
   * The same view that was passed to bind, so the layout's top element must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView filtersButton;

  public final TextView toolbarTitle;

  public final ImageView navigationButton;

  public final RecyclerView productsList;

  public final TextView filterCount;

  public final TextView resultCount;

  private EshopBinding(LinearLayout rootView, ImageView filtersButton,
      TextView toolbarTitle, ImageView navigationButton,
      RecyclerView productsList, TextView filterCount,
      TextView resultCount) {
    this.rootView = rootView;
    this.filtersButton = filtersButton;
    this.toolbarTitle = toolbarTitle;
    this.navigationButton = navigationButton;
    this.productsList = productsList;
    this.filterCount = filterCount;
    this.resultCount = resultCount;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout parameters. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  public static EshopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_eshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EshopBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks here to the error code; id is set before each search, so it names
    // the one that failed.
    missingId: {
      id = R.id.buttonFilters;
      ImageView filtersButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      // The id and the field name differ, so search the layout by this id when renaming or moving
      // the toolbar title.
      id = R.id.e_shop_toolbar_title_text_view;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.navigationButton;
      ImageView navigationButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.recyclerProducts;
      RecyclerView productsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.textFilterCount;
      TextView filterCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.textResultCount;
      TextView resultCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is of another type, even when
      // every child exists.
      return new EshopBinding((LinearLayout) rootView, filtersButton, toolbarTitle, navigationButton,
          productsList, filterCount, resultCount);
    }
    // For example, if recyclerProducts is absent, the earlier lookups succeed, id holds
    // recyclerProducts, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
