/*
 * Builds the InfoBanner from string resources. Residential accounts get the b2c strings and all
 * other accounts get the b2b strings.
 */
package app.infobanner

import android.content.res.Resources
import app.account.AccountStore
import com.npdconcept.android.tele2.postpaid.R

data class InfoBannerFactory(
    private val resources: Resources,
    private val accountHelper: AccountStore
) {

    /**
     * Each of the four fields asks isResidential on its own. For a residential account the result
     * pairs info_banner_title_b2c with info_banner_description_b2c, info_banner_btn_b2c and
     * info_banner_btn_b2c_link.
     */
    fun create(): InfoBanner {
        val title: String = if (accountHelper.isResidential()) {
                resources.getString(R.string.info_banner_title_b2c)
            } else {
                resources.getString(R.string.info_banner_title_b2b)
            }
        val description: String = if (accountHelper.isResidential()) {
            resources.getString(R.string.info_banner_description_b2c)
        } else {
            resources.getString(R.string.info_banner_description_b2b)
        }
        val buttonText: String = if (accountHelper.isResidential()) {
            resources.getString(R.string.info_banner_btn_b2c)
        } else {
            resources.getString(R.string.info_banner_btn_b2b)
        }
        // The link also comes from resources and reaches the widget's openWebListener when the
        // banner button is tapped.
        val buttonLink: String = if (accountHelper.isResidential()) {
            resources.getString(R.string.info_banner_btn_b2c_link)
        } else {
            resources.getString(R.string.info_banner_btn_b2b_link)
        }
        return InfoBanner(title = title,
            description = description,
            buttonText = buttonText,
            buttonLink = buttonLink)
    }
}
