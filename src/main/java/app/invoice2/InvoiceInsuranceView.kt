/*
 * Presenter callbacks for showing either the insurance list or an offer.
 */
package app.invoice2

import app.mvp.BaseView

interface InvoiceInsuranceView: BaseView {

    fun showItems(items: List<InvoiceInsuranceItem>)

    fun showOffer(offer: InvoiceOfferDomain)

}
