/*
 * Turns repair service orders into one flat list of header and history rows. It also sets up the
 * follow button's text, end icon and click handling for the given follow state. Both functions are
 * stateless and can be called for each order or each rebind.
 */
package prisatra.ui

import androidx.core.content.ContextCompat
import app.binding.RepairItemBinding
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.prisatra.RepairServiceOrder
import lv.tele2.app.entities.prisatra.RepairStatusInfo
import lv.tele2.app.utils.AnalyticsTracker

internal object RepairUiHelper {

    fun buildListItems(items: List<RepairServiceOrder>, serviceNumberFormat: String): List<RepairDetailsListItem> {
        val result = mutableListOf<RepairDetailsListItem>()
        items.forEach { item ->
            val header = if (serviceNumberFormat.contains("%s")) {
                RepairDetailsListItem.StatusNumber(String.format(serviceNumberFormat, item.serviceOrderNumber))
            } else {
                RepairDetailsListItem.StatusNumber(item.serviceOrderNumber)
            }
            val history = item.history.map { RepairDetailsListItem.HistoryItem(it) }
            // Orders with no history add nothing, not even a header. Orders with 2, 0 and 1
            // history entries yield 5 rows: header, 2 entries, header, 1 entry.
            result.addAll(if (history.isEmpty()) emptyList() else listOf(header) + history)
        }
        return result
    }

    fun bindFollowButton(binding: RepairItemBinding, state: RepairStatusInfo.FollowState, onClick: () -> Unit) = with(binding) {
        buttonSetFollowStatus.setTextRes(
            when (state) {
                RepairStatusInfo.FollowState.FOLLOW -> R.string.phone_repair_btn_subscribe
                RepairStatusInfo.FollowState.UNFOLLOW -> R.string.phone_repair_btn_unsubscribe
            }
        )

        val drawable = when (state) {
            RepairStatusInfo.FollowState.FOLLOW -> ContextCompat.getDrawable(root.context, R.drawable.ic_add_24)
            RepairStatusInfo.FollowState.UNFOLLOW -> ContextCompat.getDrawable(root.context, R.drawable.ic_remove_24)
        }
        // The arguments go left, top, right, bottom, so the icon sits after the text at its own
        // size.
        buttonSetFollowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        // The analytics event is logged when the button is clicked.
        buttonSetFollowStatus.setOnClickListener {
            // The branch uses the state captured at bind time, so it logs the action the button
            // showed. Rebinding replaces the listener.
            when (state) {
                RepairStatusInfo.FollowState.FOLLOW -> {
                    AnalyticsTracker.logEvent(root.context.getString(R.string.analytics_repair_follow), root.context.getString(R.string.analytics_category_repair_screen))
                }
                RepairStatusInfo.FollowState.UNFOLLOW -> {
                    AnalyticsTracker.logEvent(root.context.getString(R.string.analytics_repair_unfollow), root.context.getString(R.string.analytics_category_repair_screen))
                }
            }
            // The caller's action runs only after the analytics event has been logged.
            onClick.invoke()
        }
    }
}
