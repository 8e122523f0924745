package app.shop.filters

import android.content.res.Resources
import lv.tele2.app.entities.customersupport.TicketStatus

data class SelectableFilter<T>(
    val label: String,
    val key: T,
    val selectionType: FilterScope
) {

    companion object {

        /**
         * Create a new [SelectableFilter] from [TicketStatus]. The filter defaults to
         * not being selected.
         *
         * @param ticketStatus The status to use.
         * @param resources An Android [Resources] object used to retrieve a string from the
         * resources.
         *
         * @return A new [SelectableFilter] with the key being the [TicketStatus] and label
         * as its filter tag.
         */
        fun createFromTicketStatus(ticketStatus: TicketStatus, resources: Resources) : SelectableFilter<TicketStatus> {
            // The label is the status's string resource, resolved now.
            return SelectableFilter(
                resources.getString(ticketStatus.textStringRes), key = ticketStatus, selectionType =
                FilterScope.SELF
            )
        }
    }

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     * A copy always starts unselected.
     */
    var isSelected: Boolean = false
}
