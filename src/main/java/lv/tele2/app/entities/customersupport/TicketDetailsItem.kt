/*
 * Turns a ticket-details API response into the display model for one support ticket. fromResponse
 * parses the creation time with the input formatter and re-renders it with the details formatter,
 * and maps status and type through their own lookups. It hands the activities to TicketMessageItem
 * with the same input formatter, a separate activities formatter and the unread id set.
 */
package lv.tele2.app.entities.customersupport

import lv.tele2.app.utils.DateUtils
import org.joda.time.format.DateTimeFormatter
import app.support2.TicketComments

data class TicketDetailsItem(
        val status: TicketStatus,
        val srNumber: String,
        val typeStringRes: Int,
        val dateStamp: String,
        val messageItems: List<TicketMessageItem>,
        val type: String?,
        val isAnswerable: Boolean?
) {

    companion object {

        fun fromResponse(
                response: TicketDetailsResponse,
                dtFormatterIn: DateTimeFormatter,
                dtFormatterDetails: DateTimeFormatter,
                dtFormatterActivities: DateTimeFormatter,
                unreadMessageIds: Set<String>,
                type: String?
        ): TicketDetailsItem {
            // toString is called below without a null check, so this helper must return a value
            // even for a null or unparsable created string.
            val created = DateUtils.parseDateTimeOrEpoch(dtFormatterIn, response.created)
            // The type field comes from the caller's argument, while response.type only picks the
            // string resource; a null srNumber becomes an empty string here and for every message.
            return TicketDetailsItem(
                    status = TicketStatus.fromString(response.status),
                    srNumber = response.srNumber.orEmpty(),
                    typeStringRes = TicketComments.getTypeStringRes(response.type),
                    dateStamp = created.toString(dtFormatterDetails),
                    isAnswerable = response.isAnswerable,
                    messageItems = TicketMessageItem.itemsFromResponseSorted(
                            response.activities,
                            dtFormatterIn,
                            dtFormatterActivities,
                            unreadMessageIds,
                            response.srNumber.orEmpty()
                    ),
                    type = type
            )
        }
    }
}
