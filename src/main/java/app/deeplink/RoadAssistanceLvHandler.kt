/*
 * Recognises deep links to the road-assistance purchase page on the carrier host and routes them
 * through a route action built from the navigator and account store.
 */
package app.deeplink

import app.account.AccountStore
import app.formfields.ActivityNavigator
import deeplink.DeeplinkAction
import deeplink.DeeplinkActionRoute
import deeplink.DeeplinkHandler

class RoadAssistanceLvHandler (private val navigator: ActivityNavigator,
                               private val accountHelper: AccountStore) : DeeplinkHandler.DeeplinkHandle {

    val host: String = "www.carrier.example"
    val path: String = "SOS_palidziba_uz_cela_pirkt"

    private val hostUrl = "https://$host/$path".toRegex ()

    override fun getAction(): DeeplinkAction = DeeplinkActionRoute(navigator, accountHelper)

    /**
     * find searches anywhere in the string, so a link with extra text appended, such as ?x=1,
     * still matches.
     */
    override fun matches(uri: String): Boolean = hostUrl.find(uri) != null


}
