/*
 * Singleton state emitted after session login succeeds; opens the main activity.
 */
package app.externalauth

object BankLoginState : ESignatureState()
