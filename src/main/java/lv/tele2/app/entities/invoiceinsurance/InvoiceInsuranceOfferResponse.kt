package lv.tele2.app.entities.invoiceinsurance

import ce.c_2
import java.math.BigDecimal

/**
 * Unlike the entity, id is a String and this class is not Parcelable. The four package information
 * lines are separate optional fields rather than a list.
 */
data class InvoiceInsuranceOfferResponse(
    @c_2("id")
    val id: String,

    @c_2("priceId")
    val priceId: String,

    @c_2("name")
    val name: String?,

    @c_2("price")
    val price: BigDecimal,

    @c_2("discountPrice")
    val discountPrice: BigDecimal?,

    @c_2("discountEndDate")
    val discountEndDate: String?,

    @c_2("email")
    val email: String,

    @c_2("isBirthDateRequired")
    val isBirthDateRequired: Boolean,

    @c_2("packageInformation1")
    val packageInformationItem1: String?,

    @c_2("packageInformation2")
    val packageInformationItem2: String?,

    @c_2("packageInformation3")
    val packageInformationItem3: String?,

    @c_2("packageInformation4")
    val packageInformationItem4: String?
)
