/*
 * Adapts the net-security alert settings form into an ILazyContentItem, so it fills one entry of a
 * lazy list. The caller passes in the current values and one callback for each value.
 * RenderContent hands each of them unchanged to NetSecurityAlertsLayout.
 */
package app.torderia.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lv.tele2.app.entities.torderia.NetSecurityAlertSettingsResponse

/**
 * Every field is read-only, so the item keeps no state of its own. A change reported through a
 * callback only appears when the caller builds a new item with the new value.
 */
internal class AlertSettingsContentItem(
    private val phone: String,
    private val email: String,
    private val onPhoneChange: (String) -> Unit,
    private val onEmailChange: (String) -> Unit,
    private val phoneEnabled: Boolean,
    private val onPhoneEnabledChange: (Boolean) -> Unit,
    private val emailEnabled: Boolean,
    private val onEmailEnabledChange: (Boolean) -> Unit,
    private val choice: NotificationChoice,
    private val onChoiceChange: (NotificationChoice) -> Unit,
    private val onResponse: (NetSecurityAlertSettingsResponse) -> Unit,
    private val editable: Boolean
) : ILazyContentItem {

    @Composable
    override fun LazyItemScope.RenderContent() {
        // Leaves 20dp of space above the alert form within this list entry.
        Spacer(Modifier.height(20.dp))
        NetSecurityAlertsLayout(
            phone = phone,
            email = email,
            onPhoneChange = onPhoneChange,
            onEmailChange = onEmailChange,
            phoneEnabled = phoneEnabled,
            onPhoneEnabledChange = onPhoneEnabledChange,
            emailEnabled = emailEnabled,
            onEmailEnabledChange = onEmailEnabledChange,
            choice = choice,
            onChoiceChange = onChoiceChange,
            onResponse = onResponse,
            editable = editable
        )
    }
}
