/*
 * Screen contract for showing a chosen delivery type and the saved state.
 */
package app.address

import app.mvp.BaseView

interface DeliveryView : BaseView {
    fun showSelectedType(type: InvoiceDeliveryItem, deliveryTypeLabel: String)
    fun showSavedState()
}
