/*
 * Builds display rows for the messages of one support ticket. fromResponse parses an activity's
 * start time, renders it with the output formatter, picks a title string by direction and formats
 * the comment by sub-type. itemsFromResponseSorted maps a whole list, marking a message read
 * unless its id is in the unread set, then moves rows with an empty dateStamp behind the rest.
 */
package lv.tele2.app.entities.customersupport

import androidx.annotation.StringRes
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.utils.DateUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import app.support2.TicketComments

data class TicketMessageItem(
        val activityId: String,
        @StringRes val titleRes: Int,
        val rawComment: String,
        val parsedComment: String,
        val dateStamp: String,
        val date: DateTime?,
        val isOwn: Boolean,
        val isRead: Boolean,
        val subType: SubType,
        val srNumber: String
) {

    enum class SubType {
        STANDARD,
        EINVOICE;

        companion object {
            /**
             * Matching is exact and case-sensitive; null and any other value fall back to
             * STANDARD.
             */
            fun fromString(subTypeString: String?): SubType =
                    when (subTypeString) {
                        "Standard" -> STANDARD
                        "EInvoice" -> EINVOICE
                        else -> STANDARD
                    }
        }
    }

    companion object {

        /**
         * An inbound activity is shown under the user's name and any other under the support name;
         * the same flag becomes isOwn.
         */
        fun createTitleRes(isInbound: Boolean) =
                if (isInbound) R.string.customer_support_ticket_user_name
                else R.string.customer_support_ticket_support_name

        fun fromResponse(
                response: TicketMessageResponse,
                isRead: Boolean,
                dtFormatterIn: DateTimeFormatter,
                dtFormatterOut: DateTimeFormatter,
                srNumber: String
        ): TicketMessageItem {
            // A missing or unparsable start time gives a null date, which leaves dateStamp empty
            // and later sends the row to the end of the list.
            val date = DateUtils.parseDateTimeOrNull(dtFormatterIn, response.startDateTime.orEmpty())
            val rawComment = response.comment.orEmpty()
            val subType = SubType.fromString(response.subType)
            return TicketMessageItem(
                    response.activityId,
                    createTitleRes(response.isInboundActivity),
                    rawComment,
                    TicketComments.formatComment(rawComment, subType),
                    date?.toString(dtFormatterOut).orEmpty(),
                    date,
                    response.isInboundActivity,
                    isRead,
                    subType,
                    srNumber
            )
        }

        fun itemsFromResponseSorted(
                items: List<TicketMessageResponse>,
                dtFormatterIn: DateTimeFormatter,
                dtFormatterOut: DateTimeFormatter,
                unreadMessageIds: Set<String>,
                srNumber: String
        ): List<TicketMessageItem> {
            val mappedItems = items.map {
                fromResponse(it, it.activityId !in unreadMessageIds, dtFormatterIn, dtFormatterOut, srNumber)
            }
            // items without a date are moved to the end
            val nullDateItems = mappedItems.filter { it.dateStamp.isEmpty() }
            // Neither group is reordered internally: rows A (dated), B (undated), C (dated) come
            // back as A, C, B. Subtraction removes every equal row, but all undated rows are
            // appended again, so none is lost.
            return (mappedItems - nullDateItems) + nullDateItems
        }
    }
}
