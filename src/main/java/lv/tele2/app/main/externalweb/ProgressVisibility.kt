/*
 * Acts as a Boolean callback that shows the activity's progress view when given true and sets it
 * to GONE, taking no layout space, when given false.
 */
package lv.tele2.app.main.externalweb

import android.view.View

internal class ProgressVisibility(private val activity: WVExternalInfoActivity): (Boolean) -> Unit {

    override fun invoke(visible: Boolean) = applyVisibility(visible)

    private fun applyVisibility(visible: Boolean) {
        progressView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private val progressView get() = activity.progressView
}
