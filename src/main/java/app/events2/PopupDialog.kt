/*
 * Builds dialogs from a layout resource, with an optional ViewBinder that wires up the inflated
 * view's buttons. The view is inflated and bound in onCreate, which runs on the first show or
 * create call, for example through showDialog. The companion factories supply the theme, layout
 * and binder for a contact-information prompt and for a share sheet. Each of their button
 * listeners ends by dismissing the dialog.
 */
package app.events2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.ui.contactinformation.ContactInformationController
import com.bluelinelabs.conductor.Router
import com.npdconcept.android.tele2.postpaid.R
import com.npdconcept.android.tele2.postpaid.R.id as ViewIds
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.RouterFactory

/**
 * Provides multiple type popups
 */
class PopupDialog(
    context: Context,
    private val themeResId: Int?,
    private val layoutRes: Int,
    private val binder: ViewBinder?
) :
    Dialog(context, themeResId ?: 0) {

    companion object {

        fun contactInfoDialog(activity: Activity, router: Router): PopupDialog {
            return PopupDialog(activity, R.style.Tele2PopUpTheme, R.layout.dialog_contact_info,
                object : ViewBinder {
                    override fun bindView(dialogView: View, dialog: PopupDialog) {
                        // Touches outside the dialog do not cancel it. Its two buttons either just
                        // dismiss it or open contact information first.
                        dialog.setCanceledOnTouchOutside(false)
                        dialogView.findViewById<View>(ViewIds.remindLaterButton).setOnClickListener {
                            dialog.dismiss()
                        }

                        dialogView.findViewById<View>(ViewIds.updateUserInfoButton).setOnClickListener {
                            // The contact information controller is wrapped as a stacked router
                            // and pushed on the router passed to the factory before the dialog
                            // closes.
                            router.pushController(RouterFactory.createStackedRouter(ContactInformationController()))
                            dialog.dismiss()
                        }
                    }
                })
        }

        /**
         * Each of the SMS, email and more buttons passes the same share message from string
         * resources to ExternalIntentLauncher and then dismisses the dialog.
         */
        fun shareDialog(activity: Activity): PopupDialog {
            return PopupDialog(activity, R.style.Tele2PopUpTheme, R.layout.dialog_share,
                object : ViewBinder {
                    override fun bindView(dialogView: View, dialog: PopupDialog) {
                        dialogView.findViewById<View>(ViewIds.closeButton).setOnClickListener {
                            dialog.dismiss()
                        }
                        dialogView.findViewById<View>(ViewIds.smsButton).setOnClickListener {
                            ExternalIntentLauncher.sendSms(
                                activity,
                                "",
                                activity.getString(R.string.dialog_share_action_message)
                            )
                            dialog.dismiss()
                        }
                        dialogView.findViewById<View>(ViewIds.emailButton).setOnClickListener {
                            ExternalIntentLauncher.sendEmail(
                                activity,
                                arrayOf(),
                                activity.getString(R.string.dialog_share_action_title),
                                activity.getString(R.string.dialog_share_action_message)
                            )
                            dialog.dismiss()
                        }
                        dialogView.findViewById<View>(ViewIds.moreButton).setOnClickListener {
                            ExternalIntentLauncher.shareText(
                                activity,
                                activity.getString(R.string.dialog_share_action_message)
                            )
                            dialog.dismiss()
                        }
                    }
                })
        }
    }

    /**
     * Called from onCreate with the inflated root view and the dialog itself, so listeners can
     * dismiss it or change its settings.
     */
    interface ViewBinder {
        fun bindView(dialogView: View, dialog: PopupDialog)
    }

    /**
     * Shows the dialog and returns it, so a factory call can lead straight into display.
     */
    fun showDialog(): PopupDialog {
        super.show()
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with a null parent, so no parent layout params apply to its root.
        // A null binder leaves the view with no listeners.
        layoutInflater.inflate(layoutRes, null).let { view ->

            setContentView(view)

            binder?.bindView(view, this)
        }
    }
}
