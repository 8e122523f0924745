/*
 * Binds the invoice insurance bottom-sheet layout. inflate builds the view tree and passes it to
 * bind, which finds the two buttons by id and wraps them together with the LinearLayout root. A
 * missing button stops binding with a NullPointerException naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class InvoiceInsuranceSheetBinding {
  private final LinearLayout rootView;

  public final Button buttonCancelSubscription;

  public final Button buttonClose;

  private InvoiceInsuranceSheetBinding(LinearLayout rootView, Button buttonCancelSubscription,
      Button buttonClose) {
    this.rootView = rootView;
    this.buttonCancelSubscription = buttonCancelSubscription;
    this.buttonClose = buttonClose;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InvoiceInsuranceSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that addView below decides attachment; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_invoice_insurance_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InvoiceInsuranceSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so the exception after the block names this id if the cancel
      // button is absent. If that button is present but the close button is not, id already holds
      // R.id.buttonClose when the break happens.
      id = R.id.buttonCancelSubscription;
      Button buttonCancelSubscription = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelSubscription == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      Button buttonClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      return new InvoiceInsuranceSheetBinding((LinearLayout) rootView, buttonCancelSubscription,
          buttonClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
