/*
 * Which end of a time range is chosen; NONE means neither end is selected.
 */
package lv.tele2.app.entities.torderia

enum class TimePeriod {
    FROM,
    TO,
    NONE;

    fun isNotSelected() = this == NONE

    fun isSelected() = this != NONE
}
