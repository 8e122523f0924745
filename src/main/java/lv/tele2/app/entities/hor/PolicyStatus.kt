package lv.tele2.app.entities.hor

import lv.tele2.app.utils.formatterApi
import org.joda.time.DateTime

data class PolicyStatus(
    val status: String,
    val statusName: String,
    val changeTime: String
) {

    /**
     * Parsed with the shared formatterApi, so changeTime must match that formatter's pattern.
     */
    fun changeTimeAsDateTime(): DateTime {
        return formatterApi.parseDateTime(changeTime)
    }

    fun resolveType(): PolicyStatusType {
        return PolicyStatusType.fromPolicyStatus(this)
    }
}
