package app.simcard.ordersuccess

import androidx.annotation.StringRes

/**
 * One-off events of the SIM card activation screen.
 */
sealed class ViewEffect

/**
 * Activation failed: the error and the message to show for it.
 */
data class ViewEffectError(val error: Throwable, @StringRes val messageRes: Int) : ViewEffect()
