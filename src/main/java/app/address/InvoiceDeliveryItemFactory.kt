/*
 * Builds a ready-to-show InvoiceDeliveryItem from a server delivery-type response and the
 * customer's contact details. create parses the type string once and passes the resulting
 * DeliveryType to each getter. Each getter picks the localized text, icon or contact field for
 * that type. The active and service-fee flags are copied from the response unchanged.
 */
package app.address

import android.content.res.Resources
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.ContactInfo
import lv.tele2.app.entities.InvoiceDeliveryTypeResponse

class InvoiceDeliveryItemFactory(private val resources: Resources) {

    fun create(response: InvoiceDeliveryTypeResponse, customerInfo: ContactInfo): InvoiceDeliveryItem {
        // An unrecognised type string becomes UNKNOWN here, and every getter below returns an
        // empty value for it instead of failing.
        val deliveryType = InvoiceDeliveryItem.DeliveryType.parse(response.type)
        return InvoiceDeliveryItem(
            title = getTitle(deliveryType),
            receiveLocation = getReceiveLocation(deliveryType, customerInfo),
            receiveLocationDescription = getDescription(deliveryType),
            active = response.isActive,
            iconRes = getIconRes(deliveryType),
            type = deliveryType,
            hasServiceFee = response.isTypeCharged
        )
    }

    fun getTitle(type: InvoiceDeliveryItem.DeliveryType): String {
        return when (type) {
            InvoiceDeliveryItem.DeliveryType.APP -> resources.getString(R.string.invoice_delivery_settings_type_einvoice)
            InvoiceDeliveryItem.DeliveryType.POSTAL_SERVICE -> resources.getString(R.string.invoice_delivery_settings_type_paper_invoice)
            InvoiceDeliveryItem.DeliveryType.EMAIL -> resources.getString(R.string.invoice_delivery_settings_type_email_invoice)
            InvoiceDeliveryItem.DeliveryType.UNKNOWN -> ""
        }
    }

    fun getIconRes(type: InvoiceDeliveryItem.DeliveryType): Int {
        return when (type) {
            InvoiceDeliveryItem.DeliveryType.APP -> R.drawable.ic_self_service
            InvoiceDeliveryItem.DeliveryType.POSTAL_SERVICE -> R.drawable.ic_postal_service
            InvoiceDeliveryItem.DeliveryType.EMAIL -> R.drawable.ic_email_invoice
            InvoiceDeliveryItem.DeliveryType.UNKNOWN -> -1
        }
    }

    fun getReceiveLocation(
        type: InvoiceDeliveryItem.DeliveryType,
        customerInfo: ContactInfo
    ): String {
        return when (type) {
            // For the app type the location line uses the same string resource that getDescription
            // returns for that type.
            InvoiceDeliveryItem.DeliveryType.APP -> resources.getString(R.string.invoice_delivery_settings_type_einvoice_description)
            // A missing address or invoice email becomes an empty string, so receiveLocation is
            // never null.
            InvoiceDeliveryItem.DeliveryType.POSTAL_SERVICE -> customerInfo.address ?: ""
            InvoiceDeliveryItem.DeliveryType.EMAIL -> customerInfo.invoiceEmail ?: ""
            InvoiceDeliveryItem.DeliveryType.UNKNOWN -> ""
        }
    }

    fun getDescription(type: InvoiceDeliveryItem.DeliveryType): String {
        return when (type) {
            InvoiceDeliveryItem.DeliveryType.APP -> resources.getString(R.string.invoice_delivery_settings_type_einvoice_description)
            InvoiceDeliveryItem.DeliveryType.POSTAL_SERVICE -> resources.getString(R.string.invoice_delivery_settings_type_paper_invoice_description)
            InvoiceDeliveryItem.DeliveryType.EMAIL -> resources.getString(R.string.invoice_delivery_settings_type_email_invoice_description)
            InvoiceDeliveryItem.DeliveryType.UNKNOWN -> ""
        }
    }
}
