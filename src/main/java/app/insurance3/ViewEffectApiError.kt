/*
 * Effect pairing a throwable with a message string for the view.
 */
package app.insurance3

data class ViewEffectApiError(val throwable: Throwable, val message: String) : ViewEffect()
