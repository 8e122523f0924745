/*
 * Failure state carrying the throwable and its mapped display message.
 */
package app.externalauth

data class ESignatureStateError(val throwable: Throwable, val message: String) : ESignatureState()
