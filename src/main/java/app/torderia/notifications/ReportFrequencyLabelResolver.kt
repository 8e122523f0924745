/*
 * Gives the localized label of a NetSecurityReportFrequency through its stringRes; it must be
 * called from composition.
 */
package app.torderia.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import lv.tele2.app.entities.torderia.NetSecurityReportFrequency

object ReportFrequencyLabelResolver {

    @Composable
    operator fun invoke(it: NetSecurityReportFrequency): String {
        return stringResource(id = it.stringRes)
    }
}
