/*
 * Forwards a snapped picker time to the from or to callback, depending on the period fixed at
 * construction.
 */
package app.syleza

import lv.tele2.app.entities.HourPickerTime
import lv.tele2.app.entities.torderia.TimePeriod

class TimePeriodSnapHandler(
    private val period: TimePeriod,
    private val onFrom: (HourPickerTime) -> Unit,
    private val onTo: (HourPickerTime) -> Unit,
) : (HourPickerTime) -> Unit {
    fun onTimeSnapped(snappedTime: HourPickerTime) {
        when (period) {
            TimePeriod.FROM -> onFrom(snappedTime)
            TimePeriod.TO -> onTo(snappedTime)
            else -> Unit
        }
    }

    override fun invoke(snappedTime: HourPickerTime) = onTimeSnapped(snappedTime)
}
