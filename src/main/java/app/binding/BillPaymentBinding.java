/*
 * Holds typed references to the views of a bill-payment layout. The static bind looks up four
 * required child views by resource id under a given root and returns an instance only when all
 * four are present. The root, cast to ConstraintLayout, is stored both as the private rootView and
 * as the public container field, so both refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

public final class BillPaymentBinding {
   public final Tele2TextView billAmount;
   public final ConstraintLayout container;
   public final ImageView downloadInvoice;
   public final Button payForInvoice;
   public final Tele2TextView paymentTerm;
   private final ConstraintLayout rootView;

   private BillPaymentBinding(ConstraintLayout rootView, ImageView downloadInvoice, Button payForInvoice, ConstraintLayout container, Tele2TextView billAmount, Tele2TextView paymentTerm) {
      this.rootView = rootView;
      this.downloadInvoice = downloadInvoice;
      this.payForInvoice = payForInvoice;
      this.container = container;
      this.billAmount = billAmount;
      this.paymentTerm = paymentTerm;
   }

   public static BillPaymentBinding bind(View view) {
      // missingId always holds the id of the lookup about to run, so when any lookup returns null,
      // control leaves the nested ifs with that id. For example, if the download button exists but
      // the pay button does not, the message names buttonPayForCurrentInvoice and the two text
      // views are never looked up.
      int missingId = R.id.buttonDownloadInvoice;
      ImageView downloadInvoice = (ImageView)ViewBindings.findChildViewById(view, R.id.buttonDownloadInvoice);
      if(downloadInvoice != null) {
         missingId = R.id.buttonPayForCurrentInvoice;
         Button payForInvoice = (Button)ViewBindings.findChildViewById(view, R.id.buttonPayForCurrentInvoice);
         if(payForInvoice != null) {
            // The root is cast only after the first two lookups succeed; a root of another class
            // throws ClassCastException here, not the missing-view error.
            ConstraintLayout container = (ConstraintLayout)view;
            missingId = R.id.textBillAmount;
            Tele2TextView billAmount = (Tele2TextView)ViewBindings.findChildViewById(view, R.id.textBillAmount);
            if(billAmount != null) {
               missingId = R.id.textPaymentTerm;
               Tele2TextView paymentTerm = (Tele2TextView)ViewBindings.findChildViewById(view, R.id.textPaymentTerm);
               if(paymentTerm != null) {
                  return new BillPaymentBinding(container, downloadInvoice, payForInvoice, container, billAmount, paymentTerm);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
