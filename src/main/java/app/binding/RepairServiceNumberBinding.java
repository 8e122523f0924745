/*
 * Wraps a layout whose root is itself the service number TextView. bind checks for null and casts,
 * with no child lookups, so rootView and serviceNumber always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.npdconcept.android.tele2.postpaid.R;

public final class RepairServiceNumberBinding {
  private final TextView rootView;

  public final TextView serviceNumber;

  private RepairServiceNumberBinding(TextView rootView, TextView serviceNumber) {
    this.rootView = rootView;
    this.serviceNumber = serviceNumber;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static RepairServiceNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repair_history_service_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RepairServiceNumberBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check bind would return a holder whose views
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the service number text.
    TextView serviceNumber = (TextView) rootView;

    // Any non-TextView root fails the cast above with ClassCastException.
    return new RepairServiceNumberBinding((TextView) rootView, serviceNumber);
  }
}
