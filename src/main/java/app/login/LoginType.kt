/*
 * Two manual login modes; the login view model picks one from the saved-number count.
 */
package app.login

enum class LoginType {
    EXISTING_NUMBERS,
    LOGIN_AND_PASSWORD
}
