/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookups are needed. bind only
 * checks for null and casts, and inflate creates the view before delegating to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.npdconcept.android.tele2.postpaid.R;

public final class RecyclerViewBinding {
  private final RecyclerView rootView;

  private RecyclerViewBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  public RecyclerView getRoot() {
    return rootView;
  }

  public static RecyclerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_tele2_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerViewBinding bind(View rootView) {
    // Casting null succeeds in Java, and no lookup touches rootView here. Without this check, a
    // null root would yield a binding with a null getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView view = (RecyclerView) rootView;
    return new RecyclerViewBinding(view);
  }
}
