/*
 * Data event holding a single isVisible flag; equality compares that flag.
 */
package app.events

data class NavMenuVisibilityEvent(val isVisible: Boolean)
