/*
 * Section headings for the drawer, each tied to a single title string resource.
 */
package lv.tele2.app.ui.widget.drawer

import com.npdconcept.android.tele2.postpaid.R

/**
 * Categories for grouping navigation menu items
 */
enum class DrawerCategory(val titleRes: Int) {
    SUPPORT(R.string.burger_support_title),
    APP_MANAGEMENT(R.string.burger_app_management_title),
    SECURITY_AND_PRIVACY(R.string.burger_security_and_privacy_title),
    NOTIFICATIONS_AND_UPDATES(R.string.burger_notifications_title),
    MY_SETTINGS(R.string.burger_settings_title),
    /**
     * Reuses SUPPORT's title resource, so both categories show identical heading text.
     */
    CENTERS(R.string.burger_support_title),
}
