/*
 * Wraps a progress dialog layout, a LinearLayout root with a title text, in a typed holder. bind
 * uses the root as container and finds the title by id. It throws naming that id if the title is
 * absent, and inflate creates the tree before calling bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import androidx.viewbinding.ViewBindings;

public final class ProgressDialogBinding {
  private final LinearLayout rootView;

  /**
   * container is the root itself, the same object that getRoot returns.
   */
  public final LinearLayout container;

  public final Tele2TextView title;

  private ProgressDialogBinding(LinearLayout rootView, LinearLayout container,
      Tele2TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R class, and so does the title id, from the R
    // class imported above.
    View root = inflater.inflate(com.npdconcept.android.tele2.postpaid.R.layout.dialog_tele2_progress_dialog,
        parent, false);
    // The root is added to parent only when attachToParent is true, so parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressDialogBinding bind(View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // The root is cast before the lookup, so a wrong root type fails immediately with
      // ClassCastException rather than through the missing-view path.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.title;
      Tele2TextView title = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ProgressDialogBinding((LinearLayout) rootView, container, title);
    }
    // With only one lookup, a thrown message always names R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
