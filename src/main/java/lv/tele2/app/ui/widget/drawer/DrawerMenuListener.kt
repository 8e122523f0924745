/*
 * Receives the chosen DrawerMenuItem, plus a separate no-argument dismissal callback.
 */
package lv.tele2.app.ui.widget.drawer

interface DrawerMenuListener {
    fun onEntrySelected(item: DrawerMenuItem)
    fun onDismissed()
}
