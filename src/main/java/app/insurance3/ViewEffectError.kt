/*
 * Effect carrying only an Int, messageRes, instead of message text.
 */
package app.insurance3

data class ViewEffectError(val messageRes: Int) : ViewEffect()
