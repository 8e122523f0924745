/*
 * Failed details state, with the throwable and its display message.
 */
package app.wiring.config

data class DetailsStateError(
    val error: Throwable,
    val message: String,
) : DetailsState()
