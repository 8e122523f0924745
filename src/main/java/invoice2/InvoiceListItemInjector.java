/*
 * Fills the two injected fields of an InvoiceListItem directly: presenter with an
 * InvoiceListPresenter, and invoicePresenter with the StringResources used for row labels.
 */
package invoice2;

import app.language.StringResources;

public final class InvoiceListItemInjector {
    public static void injectPresenter(InvoiceListItem instance, InvoiceListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(
            InvoiceListItem instance, StringResources invoicePresenter) {
        instance.invoicePresenter = invoicePresenter;
    }

}
