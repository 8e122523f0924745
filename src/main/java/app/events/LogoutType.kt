/*
 * The two logout causes, MANUAL and AUTH_EXCEPTION, carried by LogoutEvent.
 */
package app.events

enum class LogoutType {
    MANUAL,
    AUTH_EXCEPTION
}
