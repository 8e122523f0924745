/*
 * One opening-hours row: a day or day-range title and its hours, parcelable through @Parcelize.
 */
package app.poslist2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PosWorkHoursViewData(val dayTitle: String, val workHours: String) : Parcelable
