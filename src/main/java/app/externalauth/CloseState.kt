/*
 * Singleton state emitted for an access-denied URL; closes the current controller.
 */
package app.externalauth

object CloseState : ESignatureState()
