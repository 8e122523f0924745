package lv.tele2.app.entities.invoiceinsurance

import ce.c_2

/**
 * Wraps the offer list; an empty list means no offers.
 */
data class OfferDetailsBaseResponse(
    @c_2("insuranceProductOffers")
    val offers: List<InvoiceInsuranceOfferResponse>
)
