/*
 * Enumerates the input kinds a support-issue form field can have, keyed by a numeric id, with
 * helpers that group kinds by visibility behaviour and by phone-number list.
 */
package lv.tele2.app.entities.customersupport

enum class TicketIssueType(val id: Int) {
    TEXT(1),
    INFO_TEXT(2),
    FREE_TEXT(3),
    DROPDOWN(4),
    RADIOBOX_VERTICAL(5),
    RADIOBOX_HORIZONTAL(6),
    CALENDAR(7),
    ATTACHMENT(8),
    ADDRESS(9),
    MSISDN_LIST(10),
    MSISDN_LIST_BY_TYPE(11),
    DROPDOWN_IF_VOICE(12),
    DROPDOWN_IF_MBB(13),
    UNKNOWN(-1);

    //fields that need to be aware of their own visibility
    fun isConditionalVisibility() = when(this) {
        DROPDOWN_IF_VOICE, DROPDOWN_IF_MBB -> true
        else -> false
    }

    fun isSetsVisibility() = this == MSISDN_LIST_BY_TYPE

    fun isMsisdnType() = when(this) {
        MSISDN_LIST, MSISDN_LIST_BY_TYPE -> true
        else -> false
    }

    companion object {
        /**
         * Searches all constants in order; any id without a match yields UNKNOWN instead of an
         * exception.
         */
        fun fromId(id: Int): TicketIssueType =
                values().find { it.id == id } ?: UNKNOWN
    }

}
