/*
 * Holds at most one pending deeplink action; setAction overwrites it, and takeAction hands it out
 * once and leaves the empty placeholder behind.
 */
package deeplink

import java.util.concurrent.atomic.AtomicReference

class DeeplinkActionScheduler {

    private val activeAction: AtomicReference<DeeplinkAction> = AtomicReference(DeeplinkActionEmpty())

    fun takeAction(): DeeplinkAction {
        return activeAction.getAndSet(DeeplinkActionEmpty())
    }

    fun setAction(newAction: DeeplinkAction) {
        activeAction.set(newAction)
    }

}
