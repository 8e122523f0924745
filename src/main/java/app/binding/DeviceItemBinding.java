/*
 * Maps the item_devices layout onto typed fields for one device row: the LinearLayout root, four
 * TextViews and three MonthTextViews. inflate creates the row without attaching it, adds it to the
 * parent if asked, and passes it to bind. bind resolves each child by id in a fixed order. A
 * binding is built only when all seven children exist; otherwise bind throws and names the first
 * one it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.MonthTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the device list item layout.
 */
public final class DeviceItemBinding {
  /**
   * The root of the inflated row, returned by getRoot; it is the same view that was passed to
   * bind.
   */
  private final LinearLayout rootView;

  public final TextView contractEndText;

  public final MonthTextView contractPeriodText;

  public final TextView deviceNameText;

  public final TextView imeiText;

  public final MonthTextView leftMonthsText;

  public final TextView paymentText;

  public final MonthTextView remainingBalanceText;

  private DeviceItemBinding(final LinearLayout rootView,
      final TextView contractEndText, final MonthTextView contractPeriodText,
      final TextView deviceNameText, final TextView imeiText,
      final MonthTextView leftMonthsText, final TextView paymentText,
      final MonthTextView remainingBalanceText) {
    this.rootView = rootView;
    this.contractEndText = contractEndText;
    this.contractPeriodText = contractPeriodText;
    this.deviceNameText = deviceNameText;
    this.imeiText = imeiText;
    this.leftMonthsText = leftMonthsText;
    this.paymentText = paymentText;
    this.remainingBalanceText = remainingBalanceText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceItemBinding bind(final View rootView) {
    int id;
    // Each null check breaks out with id already set to the view that was missing. For example, if
    // contractEndText and contractPeriodText are found but deviceNameText is not, id holds
    // R.id.deviceNameText and the message names that resource.
    missingId: {
      id = R.id.contractEndText;
      final TextView contractEndText = ViewBindings.findChildViewById(rootView, R.id.contractEndText);
      if (contractEndText == null) {
        break missingId;
      }
      id = R.id.contractPeriodText;
      final MonthTextView contractPeriodText = ViewBindings.findChildViewById(rootView, R.id.contractPeriodText);
      if (contractPeriodText == null) {
        break missingId;
      }
      id = R.id.deviceNameText;
      final TextView deviceNameText = ViewBindings.findChildViewById(rootView, R.id.deviceNameText);
      if (deviceNameText == null) {
        break missingId;
      }
      id = R.id.imeiText;
      final TextView imeiText = ViewBindings.findChildViewById(rootView, R.id.imeiText);
      if (imeiText == null) {
        break missingId;
      }
      id = R.id.leftMonthsText;
      final MonthTextView leftMonthsText = ViewBindings.findChildViewById(rootView, R.id.leftMonthsText);
      if (leftMonthsText == null) {
        break missingId;
      }
      id = R.id.paymentText;
      final TextView paymentText = ViewBindings.findChildViewById(rootView, R.id.paymentText);
      if (paymentText == null) {
        break missingId;
      }
      id = R.id.remainingBalanceText;
      final MonthTextView remainingBalanceText = ViewBindings.findChildViewById(rootView, R.id.remainingBalanceText);
      if (remainingBalanceText == null) {
        break missingId;
      }
      // Reached only when all seven lookups returned non-null. The cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new DeviceItemBinding((LinearLayout) rootView, contractEndText, contractPeriodText,
          deviceNameText, imeiText, leftMonthsText, paymentText, remainingBalanceText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DeviceItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself rather than the parent. The parent
    // is still passed so its layout params apply, and attaching is done by hand below. parent must
    // be non-null when attachToParent is true.
    final View view = inflater.inflate(R.layout.item_devices, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
