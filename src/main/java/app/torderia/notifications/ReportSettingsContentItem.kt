/*
 * Adapts the net-security report settings form into an ILazyContentItem for a lazy list. Next to
 * the notification choice, contacts and their enabled flags, it carries the report frequency and
 * the edit flag. Each value comes with a callback. RenderContent hands all of them unchanged to
 * NetSecurityReportsLayout.
 */
package app.torderia.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lv.tele2.app.entities.torderia.NetSecurityReportFrequency
import lv.tele2.app.entities.torderia.NetSecurityReportSettingsResponse

/**
 * The fields are read-only, so the item holds no state between renders. Choice, frequency, phone
 * and email changes only show once the caller creates a new item with the new values.
 */
internal class ReportSettingsContentItem(
    private val onSettingsResponse: (NetSecurityReportSettingsResponse) -> Unit,
    private val choice: NotificationChoice,
    private val onChoiceChange: (NotificationChoice) -> Unit,
    private val frequency: NetSecurityReportFrequency,
    private val onFrequencyChange: (NetSecurityReportFrequency) -> Unit,
    private val phone: String,
    private val onPhoneChange: (String) -> Unit,
    private val phoneEnabled: Boolean,
    private val onPhoneEnabledChange: (Boolean) -> Unit,
    private val email: String,
    private val onEmailChange: (String) -> Unit,
    private val emailEnabled: Boolean,
    private val onEmailEnabledChange: (Boolean) -> Unit,
    private val editable: Boolean
) : ILazyContentItem {

    @Composable
    override fun LazyItemScope.RenderContent() {
        // Puts 8dp of space above the report form; the alert item uses 20dp instead.
        Spacer(Modifier.height(8.dp))
        NetSecurityReportsLayout(
            onSettingsResponse = onSettingsResponse,
            choice = choice,
            onChoiceChange = onChoiceChange,
            frequency = frequency,
            onFrequencyChange = onFrequencyChange,
            phone = phone,
            onPhoneChange = onPhoneChange,
            phoneEnabled = phoneEnabled,
            onPhoneEnabledChange = onPhoneEnabledChange,
            email = email,
            onEmailChange = onEmailChange,
            emailEnabled = emailEnabled,
            onEmailEnabledChange = onEmailEnabledChange,
            editable = editable
        )
    }
}
