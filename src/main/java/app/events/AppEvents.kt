/*
 * An empty singleton object in the events package with no state.
 */
package app.events

object AppEvents
