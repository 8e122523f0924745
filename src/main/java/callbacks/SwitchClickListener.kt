package callbacks

import android.view.View

/**
 * Called when a switch row's switch is clicked, with its new checked state and the switch view.
 */
fun interface SwitchClickListener {
    fun onSwitchClick(checked: Boolean, view: View)
}
