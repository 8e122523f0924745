package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;
import viewutil.ViewFinder;

/**
 * Binds an existing view only. Its root must be a ConstraintLayout.
 */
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
      int missingId = R.ViewIds.buttonDownloadInvoice;
      ImageView downloadInvoice = (ImageView)ViewFinder.findChildView(view, R.ViewIds.buttonDownloadInvoice);
      if(downloadInvoice != null) {
         missingId = R.ViewIds.buttonPayForCurrentInvoice;
         Button payForInvoice = (Button)ViewFinder.findChildView(view, R.ViewIds.buttonPayForCurrentInvoice);
         if(payForInvoice != null) {
            // The root is cast before the two text views are looked up. A root of another type
            // throws ClassCastException even when later views are also absent.
            ConstraintLayout container = (ConstraintLayout)view;
            missingId = R.ViewIds.textBillAmount;
            Tele2TextView billAmount = (Tele2TextView)ViewFinder.findChildView(view, R.ViewIds.textBillAmount);
            if(billAmount != null) {
               missingId = R.ViewIds.textPaymentTerm;
               Tele2TextView paymentTerm = (Tele2TextView)ViewFinder.findChildView(view, R.ViewIds.textPaymentTerm);
               if(paymentTerm != null) {
                  // The root is passed twice, as rootView and as container, so both fields hold
                  // the same view. Arguments follow the constructor's parameter order, not the
                  // field declarations.
                  return new BillPaymentBinding(container, downloadInvoice, payForInvoice, container, billAmount, paymentTerm);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
