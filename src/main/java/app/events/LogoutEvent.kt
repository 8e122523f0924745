/*
 * Event carrying one LogoutType value; equality compares only that value.
 */
package app.events

data class LogoutEvent(val logoutType: LogoutType)
