/*
 * Describes one insurance offer as Gson reads it from JSON; the four packageInformation keys map
 * to separate nullable text fields rather than a list.
 */
package lv.tele2.app.entities.invoiceinsurance

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * id and priceId are strings here, while InvoiceInsuranceEntity keeps its id as Int; prices are
 * BigDecimal, so they are read without floating-point rounding.
 */
data class InvoiceInsuranceOfferResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("priceId")
    val priceId: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("price")
    val price: BigDecimal,

    @SerializedName("discountPrice")
    val discountPrice: BigDecimal?,

    @SerializedName("discountEndDate")
    val discountEndDate: String?,

    @SerializedName("email")
    val email: String,

    @SerializedName("isBirthDateRequired")
    val isBirthDateRequired: Boolean,

    @SerializedName("packageInformation1")
    val packageInformationItem1: String?,

    @SerializedName("packageInformation2")
    val packageInformationItem2: String?,

    @SerializedName("packageInformation3")
    val packageInformationItem3: String?,

    @SerializedName("packageInformation4")
    val packageInformationItem4: String?
)
