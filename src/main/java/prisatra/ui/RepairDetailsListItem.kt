package prisatra.ui

import lv.tele2.app.entities.prisatra.RepairHistory

/**
 * A row of a repair's history list: the service order's number, then its history entries.
 */
sealed class RepairDetailsListItem {
    data class StatusNumber(val serviceNumber: String) : RepairDetailsListItem()
    data class HistoryItem(val order: RepairHistory) : RepairDetailsListItem()
}
