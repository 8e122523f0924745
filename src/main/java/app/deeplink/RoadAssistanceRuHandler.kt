/*
 * Recognises deep links to the ru/ road-assistance purchase path and routes them through a route
 * action built from the navigator and account store.
 */
package app.deeplink

import app.account.AccountStore
import app.formfields.ActivityNavigator
import deeplink.DeeplinkAction
import deeplink.DeeplinkActionRoute
import deeplink.DeeplinkHandler

class RoadAssistanceRuHandler (private val navigator: ActivityNavigator,
                               private val accountHelper: AccountStore) : DeeplinkHandler.DeeplinkHandle {

    val host: String = "www.carrier.example"
    val path: String = "ru/SOS_pomosch_na_doroge_kupitj"

    private val hostUrl = "https://$host/$path".toRegex()

    /**
     * Each call builds a new action object. No action instance is shared between calls.
     */
    override fun getAction(): DeeplinkAction = DeeplinkActionRoute(navigator, accountHelper)

    /**
     * The ru/ segment keeps this pattern from matching the root-path link, because find needs the
     * whole pattern as one contiguous substring.
     */
    override fun matches(uri: String): Boolean = hostUrl.find(uri) != null
}
