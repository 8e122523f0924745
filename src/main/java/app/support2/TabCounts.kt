/*
 * Immutable pair of counts, one for tickets and one for notifications, with generated equality.
 */
package app.support2

data class TabCounts(val tickets: Int, val notifications: Int)
