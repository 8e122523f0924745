/*
 * Serializable repair result holding device details and history, with a lookup for the newest
 * status.
 */
package lv.tele2.app.entities.prisatra

import lv.tele2.app.utils.DateUtils
import org.joda.time.format.DateTimeFormatter
import app.repair.RepairFollowInteractor
import java.io.Serializable

data class RepairResponse(
    val deviceInformation: DeviceInformation,
    val history: List<RepairHistoryResponse>
) : Serializable {

    /**
     * Flattens all history statuses, drops those in EXCLUDED_STATUSES, and returns the one with
     * the latest parsed changeTime; it returns null if none remain and the first one on ties.
     */
    fun findLatestStatus(dateFormatter: DateTimeFormatter): RepairStatus? {
        return history
            .flatMap { it.serviceOrder.status }
            .filter { !RepairFollowInteractor.EXCLUDED_STATUSES.contains(it.status) }
            .maxByOrNull { DateUtils.parseDateTimeOrEpoch(dateFormatter, it.changeTime) }
    }
}
