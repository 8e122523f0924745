/*
 * Wraps a small info text layout, an image beside a text inside a LinearLayout root, in a typed
 * holder. bind casts the root and finds the image and text by id. It throws naming the first one
 * missing, and inflate creates the tree before delegating to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class InfoTextBinding {
  /**
   * root and layout hold the same LinearLayout, because bind passes rootView for both.
   */
  private final LinearLayout root;

  public final LinearLayout layout;

  public final ImageView image;

  public final TextView text;

  private InfoTextBinding(LinearLayout root, LinearLayout layout,
      ImageView image, TextView text) {
    this.root = root;
    this.layout = layout;
    this.image = image;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must be
   * non-null.
   */
  public static InfoTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_tele2_info_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoTextBinding bind(View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails at once with
      // ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      return new InfoTextBinding((LinearLayout) rootView, layout, image, text);
    }
    // getResourceName resolves whichever of image or text was assigned to id last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
