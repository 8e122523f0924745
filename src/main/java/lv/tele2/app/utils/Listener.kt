/*
 * Callback pair notified on show and on hide.
 */
package lv.tele2.app.utils

interface Listener {

    fun onShow()

    fun onHide()
}
