/*
 * Singleton NavigationEffect with no data, so all references are the same instance.
 */
package lv.tele2.app.ui.widget.drawer

object NoOpEffect : NavigationEffect()
