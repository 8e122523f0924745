/*
 * Picks the next DraleZo to show by removing the preference's displayedFeaturePromotions from all
 * enum values. A dismissal passes the promotion to addDraleZo and saves the current app version.
 */
package app.dralezo

import app.mvp.BuildConfigData
import app.prefs2.AppPreferences
import lv.tele2.app.entities.dralezo.DraleZo

class DraleZoSelector(
   private val sharedPrefs: AppPreferences,
   private val buildConfigData: BuildConfigData
) {

    /**
     * Picks the lowest displayOrder not yet dismissed. Returns null once
     * all are dismissed.
     */
    fun nextDraleZo(): DraleZo? {
        // minus drops every value present in the stored collection, so a promotion listed twice
        // has no extra effect.
        return DraleZo.values()
            .toList()
            .minus(sharedPrefs.displayedFeaturePromotions)
            .minByOrNull { it.displayOrder }
    }

    fun dismissPromotion(promotion: DraleZo) {
        sharedPrefs.addDraleZo(promotion)
        sharedPrefs.setDisplayedDraleZoVersion(buildConfigData.appVersion())
    }
}
