/*
 * Defines the entries of the internet security action menu. Each entry pairs an icon drawable with
 * a title string resource.
 */
package app.ui.torderia

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.npdconcept.android.tele2.postpaid.R

enum class TordeRiaMenuItem(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    OVERVIEW(R.drawable.ic_chart, R.string.internet_security_action_menu_overview),
    DOMAINS(R.drawable.ic_web, R.string.internet_security_manage_domain_title),
    NOTIFICATION_SETTINGS(R.drawable.ic_settings, R.string.internet_security_action_menu_notification_settings),
    CANCEL_SUBSCRIPTION(R.drawable.ic_cancel, R.string.internet_security_btn_cancel)
}
