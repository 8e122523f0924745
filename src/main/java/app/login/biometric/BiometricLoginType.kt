/*
 * Names the biometric login variants that the fragment stores by name in its arguments.
 */
package app.login.biometric

enum class BiometricLoginType {
    LOGIN,
    START_UP
}
