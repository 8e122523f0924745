/*
 * Wraps a LinearLayout whose three included sub-layouts are each passed to their own binding's
 * bind method, so callers reach the nested views through currentBill, noBills and paidBill. The
 * only entry point is bind, which works on a view that already exists; nothing is inflated here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class BillStatusBinding {
  private final LinearLayout rootView;

  public final BillPaymentBinding currentBill;

  public final ItemBillStatusBinding noBills;

  public final PayInAdvanceBinding paidBill;

  private BillStatusBinding(LinearLayout rootView,
      BillPaymentBinding currentBill, ItemBillStatusBinding noBills,
      PayInAdvanceBinding paidBill) {
    this.rootView = rootView;
    this.currentBill = currentBill;
    this.noBills = noBills;
    this.paidBill = paidBill;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BillStatusBinding bind(View rootView) {
    // Each included layout is bound as soon as it is found; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.includeCurrentBill;
      View includeCurrentBill = ViewBindings.findChildViewById(rootView, id);
      if (includeCurrentBill == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so any exception thrown by a nested
      // bind surfaces ahead of a later include being missing.
      BillPaymentBinding currentBill = BillPaymentBinding.bind(includeCurrentBill);

      id = R.id.includeNoBills;
      View includeNoBills = ViewBindings.findChildViewById(rootView, id);
      if (includeNoBills == null) {
        break missingId;
      }
      ItemBillStatusBinding noBills = ItemBillStatusBinding.bind(includeNoBills);

      id = R.id.includePaid;
      View includePaid = ViewBindings.findChildViewById(rootView, id);
      if (includePaid == null) {
        break missingId;
      }
      PayInAdvanceBinding paidBill = PayInAdvanceBinding.bind(includePaid);

      return new BillStatusBinding((LinearLayout) rootView, currentBill, noBills, paidBill);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, a
    // missing includePaid reports the name for R.id.includePaid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
