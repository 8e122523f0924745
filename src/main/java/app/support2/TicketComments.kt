/*
 * Helpers for support ticket text that map source and type strings to string resources and clean
 * up message comments. formatComment removes newlines. For non-standard messages it also swaps the
 * first invoice link for an invoice code found among the invoice link pieces.
 */
package app.support2

import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.customersupport.TicketMessageItem

object TicketComments {
    /**
     * Type and source constants are matched exactly and case-sensitively, so any spelling
     * difference falls through to the else branch.
     */
    const val type_1 = "Service channels"
    const val type_2 = "Major network problems"
    const val type_3 = "Information Tele2 cust"
    const val type_4 = "Cust/Prod administration"
    const val type_5 = "Invoice/Payments"
    const val type_6 = "Service provisioning/Logistics"
    const val type_7 = "Technical issues - (2nd line)"
    const val type_8 = "Cancellation/Win-back/Port-out"
    const val type_9 = "Customer notifications"

    const val source_web = "Web"
    const val source_phone = "Phone"
    const val source_email = "E-mail"
    const val source_letter = "Letter"
    const val source_tele2_center = "Tele2 Center"
    const val source_tele2_business = "Tele2 Business"
    const val source_t2_office = "Tele2 Office"
    const val source_selfcare = "Selfcare"

    fun stripNewlines(comment: String): String {
        return comment.replace("\n", "")
    }

    /**
     * Returns the first invoice link piece that contains at least one digit. Returns null when
     * there is no invoice link or no such piece.
     */
    fun findInvoiceCode(comment: String): String? {
        val links = extractInvoiceLinks(comment)
        return links.flatMap { it.split(*charArrayOf()) }.find { it.any { char -> char.isDigit() } }
    }

    fun extractInvoiceLinks(comment: String): List<String> {
        // Keeps only pieces that contain "invoices", so a comment without that text yields an
        // empty list.
        return comment.split("<a href=\'", "")
            .filter { it.contains("invoices") }
    }

    fun formatComment(comment: String, subType: TicketMessageItem.SubType): String {
        val updatedComment = stripNewlines(comment)
        // STANDARD messages return with only newlines removed; other subtypes go on to invoice
        // link replacement.
        if (subType == TicketMessageItem.SubType.STANDARD) return updatedComment

        val invoiceCode = findInvoiceCode(comment) ?: return updatedComment
        return replaceInvoiceLink(updatedComment, invoiceCode)
    }

    fun replaceInvoiceLink(comment: String, invoiceCode: String): String {
        // With no invoice link the comment is returned unchanged. Otherwise only the first
        // occurrence of the link text is replaced.
        val link = extractInvoiceLinks(comment).firstOrNull() ?: return comment
        val url = link.split(*charArrayOf()).firstOrNull() ?: return comment
        return comment.replaceFirst(url, invoiceCode)
    }

    /**
     * Null and unknown sources map to the empty string resource, so the result can always be
     * resolved.
     */
    fun getSourceStringRes(source: String?): Int {
        return when (source) {
            source_web -> R.string.customer_support_ticket_source_web
            source_selfcare -> R.string.customer_support_ticket_source_selfcare
            source_email -> R.string.customer_support_ticket_source_email
            source_phone -> R.string.customer_support_ticket_source_phone
            source_letter -> R.string.customer_support_ticket_source_letter
            source_tele2_business -> R.string.customer_support_ticket_source_tele2_business
            source_tele2_center -> R.string.customer_support_ticket_source_tele2_center
            source_t2_office -> R.string.customer_support_ticket_source_t2_office
            else -> R.string.empty
        }
    }

    /**
     * Null or unknown types return 0, which is not a valid resource id, so callers must check it
     * before resolving.
     */
    fun getTypeStringRes(type: String?): Int {
        return when (type) {
            type_1 -> R.string.customer_support_ticket_type_1
            type_2 -> R.string.customer_support_ticket_type_2
            type_3 -> R.string.customer_support_ticket_type_3
            type_4 -> R.string.customer_support_ticket_type_4
            type_5 -> R.string.customer_support_ticket_type_5
            type_6 -> R.string.customer_support_ticket_type_6
            type_7 -> R.string.customer_support_ticket_type_7
            type_8 -> R.string.customer_support_ticket_type_8
            type_9 -> R.string.customer_support_ticket_type_9

            else -> 0
        }
    }
}
