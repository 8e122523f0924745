package lv.tele2.app.entities.hor

import lv.tele2.app.utils.DateUtils
import org.joda.time.DateTime

data class PolicyStatus(
    val status: String,
    val statusName: String,
    val changeTime: String
) {

    /**
     * Parsed with the shared DateUtils.dateTimeFormatter, so changeTime must match that formatter's pattern.
     */
    fun changeTimeAsDateTime(): DateTime {
        return DateUtils.dateTimeFormatter.parseDateTime(changeTime)
    }

    fun resolveType(): PolicyStatusType {
        return PolicyStatusType.fromPolicyStatus(this)
    }
}
