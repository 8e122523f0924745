/*
 * Sealed root for navigation effects, so subclasses must share this package and module.
 */
package lv.tele2.app.ui.widget.drawer

sealed class NavigationEffect
