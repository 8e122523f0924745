/*
 * Wraps the offer list that Gson reads from the JSON key insuranceProductOffers.
 */
package lv.tele2.app.entities.invoiceinsurance

import com.google.gson.annotations.SerializedName

data class OfferDetailsBaseResponse(
    @SerializedName("insuranceProductOffers")
    val offers: List<InvoiceInsuranceOfferResponse>
)
