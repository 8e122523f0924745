/*
 * Turns a filter item from the server response into a model ready for display. fromResponse parses
 * the item's type string once, then uses that type alone to pick the title, description, rules
 * flag and icon. Only the enabled flag is copied from the response as it is. The helpers are
 * stateless lookups keyed on the type, and only the two string lookups need Resources.
 */
package lv.tele2.app.entities.torderia

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.npdconcept.android.tele2.postpaid.R

/**
 * Model class for displaying net-security filters
 * @property type one of NetSecurityFilterType
 * @property title Filter type with pretty name
 * @property description Explanation for what this filter is intended for
 * @property hasRules It is required to know which filters have an additional list of rules
 * @property isEnabled True if filter is enabled, disabled otherwise
 * @property drawableRes Drawable id
 */
data class NetSecurityFilter(
    val type: NetSecurityFilterType,
    val title: String,
    val description: String,
    val hasRules: Boolean,
    val isEnabled: Boolean,
    @DrawableRes val drawableRes: Int,
) {

    companion object {
        /**
         * Factory method - [NetSecurityFilter] from [NetSecurityFiltersResponseItem]
         */
        fun fromResponse(response: NetSecurityFiltersResponseItem, resources: Resources): NetSecurityFilter {
            // fromString needs an exact, case-sensitive match with an enum title, so "adult" does
            // not match "Adult"; any unmatched string gives UNDEFINED.
            val type = NetSecurityFilterType.fromString(response.type)

            // Two items with the same type differ only in isEnabled, since every other field is
            // derived from the type.
            return NetSecurityFilter(
                type = type,
                title = titleFromType(type, resources),
                description = descriptionFromType(type, resources),
                hasRules = hasRulesFromType(type),
                isEnabled = response.enabled,
                drawableRes = drawableResFromType(type)
            )
        }

        /**
         * Public, unlike the other helpers, so code outside this class can use it. UNDEFINED is
         * the only type the else branch covers, and it yields an empty title. run makes getString
         * resolve against resources.
         */
        fun titleFromType(type: NetSecurityFilterType, resources: Resources): String {
            return resources.run {
                when (type) {
                    NetSecurityFilterType.SECURITY -> getString(R.string.internet_security_type_security)
                    NetSecurityFilterType.ADULT -> getString(R.string.internet_security_type_adult)
                    NetSecurityFilterType.ENTERTAINMENT -> getString(R.string.internet_security_type_entertainment)
                    NetSecurityFilterType.CRIME -> getString(R.string.internet_security_type_crime)
                    NetSecurityFilterType.ADVERTISEMENT -> getString(R.string.internet_security_type_ads)
                    else -> ""
                }
            }
        }

        /**
         * Follows the same per-type mapping as titleFromType, using the info strings; UNDEFINED
         * yields an empty description.
         */
        private fun descriptionFromType(type: NetSecurityFilterType, resources: Resources): String {
            return resources.run {
                when (type) {
                    NetSecurityFilterType.SECURITY -> getString(R.string.internet_security_type_security_info)
                    NetSecurityFilterType.ADULT -> getString(R.string.internet_security_type_adult_info)
                    NetSecurityFilterType.ENTERTAINMENT -> getString(R.string.nternet_security_type_entertainment_info)
                    NetSecurityFilterType.CRIME -> getString(R.string.internet_security_type_crime_info)
                    NetSecurityFilterType.ADVERTISEMENT -> getString(R.string.internet_security_type_ads_info)
                    else -> ""
                }
            }
        }

        /**
         * Only ENTERTAINMENT returns true; every other type, UNDEFINED included, returns false.
         */
        private fun hasRulesFromType(type: NetSecurityFilterType): Boolean {
            return when (type) {
                NetSecurityFilterType.ENTERTAINMENT -> true
                else -> false
            }
        }

        /**
         * UNDEFINED reaches the else branch and returns 0 instead of a drawable id.
         */
        @DrawableRes
        private fun drawableResFromType(type: NetSecurityFilterType): Int {
            return when (type) {
                NetSecurityFilterType.SECURITY -> R.drawable.ic_shield_two_tone
                NetSecurityFilterType.ADULT -> R.drawable.ic_adult
                NetSecurityFilterType.ENTERTAINMENT -> R.drawable.ic_gamepad
                NetSecurityFilterType.CRIME -> R.drawable.ic_gun
                NetSecurityFilterType.ADVERTISEMENT -> R.drawable.ic_ads
                else -> 0
            }
        }
    }
}
