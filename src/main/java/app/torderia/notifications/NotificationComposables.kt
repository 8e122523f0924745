/*
 * Holds reusable lazy-list item content for the notification screens, held as values so a list can
 * add them as items directly.
 */
package app.torderia.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composecommon.AppInfoText
import com.npdconcept.android.tele2.postpaid.R

object NotificationComposables {
    /**
     * Shows the notification info text, padded by 16dp at the start and end and 8dp on top, with
     * no bottom padding.
     */
    val infoItem: @Composable (LazyItemScope.() -> Unit) = {
        AppInfoText(
            text = stringResource(
                id = R.string.internet_security_action_notifications_info
            ),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                )
        )
    }

    /**
     * Adds a fixed 50dp of blank vertical space to a lazy list.
     */
    val spacerItem: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(50.dp))
    }
}
