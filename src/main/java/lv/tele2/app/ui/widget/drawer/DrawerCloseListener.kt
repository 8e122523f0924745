/*
 * Single callback, onClose, with no arguments and no return value.
 */
package lv.tele2.app.ui.widget.drawer

interface DrawerCloseListener {
    fun onClose()
}
