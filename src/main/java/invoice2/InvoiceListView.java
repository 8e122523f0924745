/*
 * Defines what the invoices screen presenter can ask of its view: storage permission, showing or
 * hiding, the pay-bills flow with amount and status, list and chart data, and opening an invoice
 * PDF or reporting that it is unavailable.
 */
package invoice2;

import android.net.Uri;

import java.math.BigDecimal;
import java.util.List;

import lv.tele2.app.entities.OutstandingPaymentAmount;
import lv.tele2.app.entities.invoice.BtInvoice;

import app.mvp.BaseView;

public interface InvoiceListView extends BaseView {

    void requestStoragePermission();

    @Override
    void onShow();

    void showPayBills(BigDecimal outstandingAmount, OutstandingPaymentAmount.OutstandingStatus status);

    @Override
    void onHide();

    void showInvoiceList(List<InvoiceListItem> invoices);

    void showInvoicesFiltered(List<BtInvoice> btInvoices);

    void openPdf(Uri pdf);

    void showPdfUnavailable();
}
