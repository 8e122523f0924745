/*
 * Wrapper for the invoice list payload; the list is mutable.
 */
package lv.tele2.app.entities.invoice

data class BtInvoicesResponse(val invoices: MutableList<BtInvoiceResponse>)
