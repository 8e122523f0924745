/*
 * Common contract for deeplink actions that can be executed and cancelled.
 */
package deeplink

import android.content.Context

sealed class DeeplinkAction {

    abstract fun execute(appContext: Context): DeeplinkAction

    abstract fun cancel()

}
