package lv.tele2.app.entities.dralezo

import androidx.annotation.StringRes
import com.npdconcept.android.tele2.postpaid.R

enum class DraleZo(
    val displayOrder: Int, // Order in which the promotions are displayed
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int
) {
    INTERNET_SECURITY(
        displayOrder = 0,
        titleRes = R.string.internet_security_onboarding_title,
        subtitleRes = R.string.internet_security_onboarding_description
    );

    /**
     * valueOf throws IllegalArgumentException for any string that isn't a constant name.
     * Duplicates collapse in the resulting set, which is not sorted by displayOrder.
     */
    companion object {
        // Accepts a set of strings representing FeaturePromotions and returns a set
        // of matching promotions
        @JvmStatic
        fun valuesFromStringSet(strSet: Set<String>) = strSet.map { valueOf(it) }.toSet()
    }
}
