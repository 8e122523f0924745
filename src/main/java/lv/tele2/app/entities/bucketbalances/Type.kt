package lv.tele2.app.entities.bucketbalances

import ce.c_2

enum class Type(val title: String) {
    @c_2("Campaign") CAMPAIGN("Campaign"),
    @c_2("Discount") DISCOUNT("Discount"),
    @c_2("FlaggingOffer") FLAGGING_OFFER("FlaggingOffer"),
    @c_2("Promotion") PROMOTION("Promotion"),
    @c_2("Recurring") RECURRING("Recurring"),
    @c_2("OneTime") ONE_TIME("OneTime"),
    @c_2("Other") OTHER("Other");

    /**
     * Yields the title, e.g. "OneTime" rather than ONE_TIME, matching the annotated key.
     */
    override fun toString() = title
}
