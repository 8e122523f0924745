/*
 * Shows a full-screen Compose dialog about a device credit limit, hosted in a platform Dialog.
 * newInstance stores the credit limit text, title and message resource ids, and a flag. onCreate
 * passes these to DeviceCreditLimitDialogContent as note, titleRes, infoRes and showNote, and the
 * content's button dismisses the dialog. The activity's view-tree owners are attached to the decor
 * view before the ComposeView is set as content.
 */
package app.credit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.npdconcept.android.tele2.postpaid.R
import app.common.findAppCompatActivity
import app.ui.composecommon.AppTheme

class DeviceCreditLimitDialog(
    context: Context,
) : Dialog(context, R.style.App_Dialog_Theme_Dark) {

    /**
     * Only newInstance sets this field. A dialog built through the constructor alone leaves it
     * unset, and composition in onCreate would then throw UninitializedPropertyAccessException
     * when reading it.
     */
    private lateinit var creditLimit: String
    private var titleRes: Int = R.string.empty
    private var messageRes: Int = R.string.empty
    private var enabled: Boolean = true


    companion object {
        @JvmStatic
        fun newInstance(
            context: Context,
            creditLimit: String,
            titleRes: Int,
            messageRes: Int,
            enabled: Boolean,
        ): DeviceCreditLimitDialog {
            // The fields are assigned right after construction, before the caller shows the
            // dialog, so onCreate reads the final values when the dialog is first created.
            val dlg = DeviceCreditLimitDialog(context).apply {
                this.creditLimit = creditLimit
                this.titleRes = titleRes
                this.messageRes = messageRes
                this.enabled = enabled
            }
            return dlg
        }
    }





    /**
     * Returns without attaching anything when the window is null or the context does not lead to
     * an AppCompatActivity. Otherwise the activity serves as lifecycle, ViewModel store and
     * saved-state owner for the ComposeView.
     */
    private fun applyViewTreeOwners() {
        val win = window ?: return
        val activity = context.findAppCompatActivity() ?: return

        win.decorView.setViewTreeLifecycleOwner(activity)
        win.decorView.setViewTreeViewModelStoreOwner(activity)
        win.decorView.setViewTreeSavedStateRegistryOwner(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyViewTreeOwners()

        val composeView = ComposeView(context).apply {
            // With the activity as lifecycle owner, the composition is disposed when the activity
            // is destroyed, not when this dialog is dismissed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AppTheme {
                    Box(
                        modifier = Modifier
                            .background(colorResource(R.color.dialogDimColor))
                            .fillMaxSize()
                            .padding(top = 40.dp),
                        contentAlignment = Alignment.Center
                    ) {

                        DeviceCreditLimitDialogContent(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .fillMaxWidth(),
                            note = creditLimit,
                            titleRes = titleRes,
                            infoRes = messageRes,
                            showNote = enabled,
                            onButtonClick = { dismiss() }
                        )
                    }
                }
            }
        }
        setContentView(composeView)
    }

    override fun show() {
        super.show()
        // This runs after super.show and makes the window match the parent in both directions, so
        // the dimmed Box spans the whole screen.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

}
