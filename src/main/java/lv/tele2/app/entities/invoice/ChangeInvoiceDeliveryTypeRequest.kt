/*
 * Request body that carries the new invoice delivery mode as a string.
 */
package lv.tele2.app.entities.invoice

data class ChangeInvoiceDeliveryTypeRequest(val newMode: String)
