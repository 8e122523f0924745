/*
 * No-op action used as the scheduler's placeholder; execute returns itself and cancel does
 * nothing.
 */
package deeplink

import android.content.Context

class DeeplinkActionEmpty : DeeplinkAction() {

    @Suppress("UNUSED", "unused")
    private val empty = true

    override fun execute(appContext: Context): DeeplinkAction {
        return this
    }

    override fun cancel() {
    }

}
