/*
 * Supplies two fixed HourPickerTime defaults, built anew on each call.
 */
package app.syleza

import lv.tele2.app.entities.HourPickerTime

object HourPickerDefaults {
    fun eveningTime(): HourPickerTime = HourPickerTime(19)

    fun afternoonTime(): HourPickerTime = HourPickerTime(16)
}
