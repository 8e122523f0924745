/*
 * Lists the login flow variants passed into LoginFragment.
 */
package app.auth.login

enum class LoginFlow {
    PREFILL_IF_SAVED, NUMBER_CLICK, EMPTY_USERNAME, ONLY_USERNAME
}
