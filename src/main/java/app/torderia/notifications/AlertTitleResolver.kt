/*
 * Turns a NotificationChoice into the localized text of its stringRes; it only works during
 * composition.
 */
package app.torderia.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object AlertTitleResolver {

    @Composable
    operator fun invoke(it: NotificationChoice): String {
        return stringResource(id = it.stringRes)
    }
}
