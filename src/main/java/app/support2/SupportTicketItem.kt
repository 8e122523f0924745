/*
 * Turns a ticket response into display-ready values for one list row and derives its styling from
 * the read flag. create parses the creation date with the input formatter and reformats it with
 * the output formatter. It also strips HTML from the comment and maps type and source to string
 * resources through TicketComments. The styling properties are computed from isRead on each
 * access, so a copy with a different isRead is restyled.
 */
package app.support2

import android.text.Html
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.customersupport.SupportTicketResponse
import lv.tele2.app.entities.customersupport.TicketStatus
import lv.tele2.app.utils.DateUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter

data class SupportTicketItem(
    val comment: String,
    val dateString: String,
    val date: DateTime,
    @StringRes val typeStringRes: Int,
    @StringRes val sourceStringRes: Int,
    val srNumber: String,
    val status: TicketStatus,
    val isStatusVisible: Boolean,
    val title: String,
    val type: String,
    val isRead: Boolean
) {

    /**
     * Unread tickets get the blue border and read ones the white-gray border; the getters below
     * follow the same isRead switch.
     */
    @get:DrawableRes val backgroundRes: Int
        get() = if (this.isRead) R.drawable.bg_white_gray_border else R.drawable.bg_blue_border

    @get:ColorRes val typeColorRes: Int
        get() = if (this.isRead) R.color.textSecondaryColorLight else R.color.textColorPrimary

    @get:ColorRes val sourceColorRes: Int
        get() = if (this.isRead) R.color.textSecondaryColor else R.color.colorEclipseDayGrayNight

    @get:ColorRes val titleColorRes: Int
        get() = if (this.isRead) R.color.textColorPrimary else R.color.Azure

    @get:FontRes val titleFontRes: Int
        get() = if (this.isRead) R.font.tele2slab_regular else R.font.tele2slab_bold

    companion object {

        fun create(
            response: SupportTicketResponse,
            isStatusVisible: Boolean,
            dtFormatterIn: DateTimeFormatter,
            dtFormatterOut: DateTimeFormatter
        ): SupportTicketItem {
            // A null created value is passed as an empty string, so the parse never receives null.
            val date = DateUtils.parseDateTimeOrNull(dtFormatterIn, response.created.orEmpty())
            // The safe call leaves dateString null when no date was parsed, and it then shows as
            // empty text.
            val dateString = date?.toString(dtFormatterOut)
            val status = TicketStatus.fromString(response.status.orEmpty())

            // When the date is null, dateString is empty and date falls back to DateTime(), the
            // current moment, so any code comparing dates sees the ticket as created now.
            return SupportTicketItem(
                comment = Html.fromHtml(response.comment.orEmpty()).toString(),
                dateString = dateString.orEmpty(),
                date = date ?: DateTime(),
                typeStringRes = TicketComments.getTypeStringRes(response.type),
                sourceStringRes = TicketComments.getSourceStringRes(response.source),
                srNumber = response.srNumber.orEmpty(),
                status = status,
                isStatusVisible = isStatusVisible,
                title = response.title.orEmpty(),
                type = response.type.orEmpty(),
                isRead = response.isRead
            )
        }
    }
}
