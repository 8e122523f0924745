/*
 * Shows a non-cancelable progress dialog whose content view is inflated in onCreate, with an
 * optional title taken from messageRes. show and hide also switch the root view's visibility once
 * the binding exists.
 */
package app.events2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.binding.ProgressDialogBinding
import com.npdconcept.android.tele2.postpaid.R

class ProgressDialog(context: Context) : Dialog(context, R.style.Tele2ProgressAccentDialogTheme) {

    @StringRes
    private var messageRes: Int = 0

    private var binding: ProgressDialogBinding? = null

    override fun hide() {
        super.hide()

        binding?.let {
            it.root.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProgressDialogBinding.inflate(layoutInflater, null, false).also {
            setContentView(it.root)

            // Only a positive resource id sets and shows the title. With the default 0, the title
            // keeps the visibility set in its layout.
            if (messageRes > 0) {
                it.title.setTextRes(messageRes)
                it.title.visibility = View.VISIBLE
            }
        }

        setCancelable(false)
    }

    override fun show() {
        super.show()

        binding?.let {
            it.root.visibility = View.VISIBLE
        }
    }
}
