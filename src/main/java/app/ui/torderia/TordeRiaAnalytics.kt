/*
 * Logs the analytics event for a click on the internet security action menu, callable on any
 * BaseView.
 */
package app.ui.torderia

import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.utils.AnalyticsTracker
import app.mvp.BaseView

object TordeRiaAnalytics {

    fun BaseView.trackActionMenuClick() {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_action_menu),
            getString(R.string.analytics_category_internet_security),
            getString(R.string.analytics_label_cta)
        )
    }
}
