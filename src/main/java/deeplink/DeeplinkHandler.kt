/*
 * Resolves an incoming intent into a deeplink through Firebase Dynamic Links and, when a handle
 * recognises the link's string form, stores that handle's action in the scheduler to be executed
 * later. Resolution is asynchronous, so the action only becomes available after the success
 * listener runs. Nothing is scheduled when the link data or the link is null, when no handle
 * matches, or when resolution fails.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import app.account.AccountStore
import app.deeplink.RoadAssistanceLvHandler
import app.deeplink.RoadAssistanceRuHandler
import app.formfields.ActivityNavigator
import timber.log.Timber

class DeeplinkHandler(
    private val handles: List<DeeplinkHandle>,
    private val deeplinkActionScheduler: DeeplinkActionScheduler
) {

    companion object HandleFactory {

        /**
         * Order matters: handles are tried in list order, so the Lv handler wins when both would
         * match.
         */
        fun createHandles(navigator: ActivityNavigator, accountHelper: AccountStore): List<DeeplinkHandle> {
            return listOf(
                    RoadAssistanceLvHandler(navigator, accountHelper),
                    RoadAssistanceRuHandler(navigator, accountHelper)
            )
        }

    }

    interface DeeplinkHandle {

        fun matches(deepLink: String): Boolean

        fun getAction(): DeeplinkAction

    }


    fun handleIntent(intent: Intent) {
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    @Suppress("SENSELESS_COMPARISON")
                    run {
                        Timber.d("success")
                        Timber.d("pendingDynamicLinkData: %s", pendingDynamicLinkData)
                        // Guards against a null result even though the parameter is typed
                        // non-null, which is why the comparison warning is suppressed.
                        if (pendingDynamicLinkData != null) {
                            val deepLink: Uri? = pendingDynamicLinkData.link
                            if (deepLink != null) {
                                Timber.d("deeplink: %s", deepLink.toString())
                                val matchingHandle = handles.firstOrNull {
                                    it.matches(deepLink.toString())
                                }
                                if (matchingHandle != null) {
                                    Timber.d("create and schedule action with: %s", deeplinkActionScheduler.toString())
                                    val action = matchingHandle.getAction()
                                    // Replaces any action still pending in the scheduler.
                                    deeplinkActionScheduler.setAction(action)
                                }
                            }
                        }
                    }
                }
                .addOnCompleteListener { Timber.d("complete") }
                .addOnFailureListener {
                    // Failures are only logged, and no action is scheduled.
                    Timber.w(it)
                }
    }

}
