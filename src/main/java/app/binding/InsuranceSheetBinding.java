/*
 * Wraps the view_insurance_bottom_sheet layout, a LinearLayout root with four required buttons, in
 * an object with typed fields. inflate builds the layout and passes the root to bind. bind finds
 * the buttons in a fixed order and throws NullPointerException naming the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class InsuranceSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBrokenDevice;

  @NonNull
  public final Button buttonCancelSubscription;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonStolenDevice;

  private InsuranceSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBrokenDevice, @NonNull Button buttonCancelSubscription,
      @NonNull Button buttonClose, @NonNull Button buttonStolenDevice) {
    this.rootView = rootView;
    this.buttonBrokenDevice = buttonBrokenDevice;
    this.buttonCancelSubscription = buttonCancelSubscription;
    this.buttonClose = buttonClose;
    this.buttonStolenDevice = buttonStolenDevice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is nullable here, unlike in the other bindings. With a null parent, attachToParent must
   * be false, because the attach step calls parent.addView directly.
   */
  @NonNull
  public static InsuranceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_insurance_bottom_sheet, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind then throws, the root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so if buttonBrokenDevice is missing the message names it
      // even when the other three are also absent.
      id = R.id.buttonBrokenDevice;
      Button buttonBrokenDevice = ViewBindings.findChildViewById(rootView, R.id.buttonBrokenDevice);
      if (buttonBrokenDevice == null) {
        break missingId;
      }

      id = R.id.buttonCancelSubscription;
      Button buttonCancelSubscription = ViewBindings.findChildViewById(rootView, R.id.buttonCancelSubscription);
      if (buttonCancelSubscription == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, R.id.buttonClose);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonStolenDevice;
      Button buttonStolenDevice = ViewBindings.findChildViewById(rootView, R.id.buttonStolenDevice);
      if (buttonStolenDevice == null) {
        break missingId;
      }

      // Only reached when all four buttons exist; the cast of the root to LinearLayout is the last
      // check.
      return new InsuranceSheetBinding((LinearLayout) rootView, buttonBrokenDevice,
          buttonCancelSubscription, buttonClose, buttonStolenDevice);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
