/*
 * Wraps the list of invoice delivery types that are returned together.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class InvoiceDeliveryTypesResponse(val invoiceDeliveryTypes: List<InvoiceDeliveryTypeResponse>) : Serializable
