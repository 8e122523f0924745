/*
 * Resolves a DayPeriod's title string resource, so it can only be called from inside a composable.
 */
package app.syleza

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import lv.tele2.app.entities.torderia.DayPeriod

object DayPeriodTitleFormatter {
    @Composable
    fun formatDayPeriod(it: DayPeriod): String = stringResource(it.titleRes)
}
