/*
 * Gives dialog-style controllers the same base behaviour, built on BundleController: the loader,
 * dialogs and errors are routed to the host activity, looked up each time through casts. Unlike
 * BaseController, this class closes the loader with dismiss. onShow closes the loader and onHide
 * shows it. On detach the class also hides the system bars. getString goes through the activity's
 * resources, which is why showDialogWithButtons, which builds a title, a message and two buttons
 * from string resources, needs an attached activity. Focus clearing here has no switch: when the
 * watched flag turns false, the focus is always dropped.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import app.common.InstanceDescriber
import app.common.hideSystemBars
import app.controller.BundleController
import app.events2.OffsetListener
import app.events2.ProgressDialog
import app.home.HomeController
import app.home.HomePage
import com.bluelinelabs.conductor.Controller
import com.npdconcept.android.tele2.postpaid.R
import app.mvp.BaseView
import lv.tele2.app.base.HostCallbacks
import lv.tele2.app.base.IBaseActivity
import lv.tele2.app.common.DialogPresenter
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.ui.widget.drawer.DrawerCloseListener
import lv.tele2.app.utils.ErrorHandler
import lv.tele2.app.utils.ViewUtils
import lv.tele2.app.utils.WindowUtils
import timber.log.Timber

/**
 * With no bundle given, null is passed on to BundleController.
 */
abstract class BaseDialogController(bundle: Bundle? = null) : BundleController(bundle), BaseView, OffsetListener {

    // Drops the focus of the view (and its focused child) once the observed state turns off
    private val focusChangeListener: (View, Boolean) -> Unit = { view, hasFocus ->
        if (!hasFocus) {
            view.clearFocus()
            if (view is ViewGroup) {
                view.focusedChild?.clearFocus()
            }
        }
    }

    private val hostCallbacks: HostCallbacks?
        get() = activity as? HostCallbacks

    override fun clearDialogs() {
        tele2Dialogs?.dismissAll()
    }

    override fun dismissDialogs() {
        // Dismisses the loader rather than hiding it, then dismisses only the current dialog.
        loadingIndicator?.dismiss()
        tele2Dialogs?.dismissDialog()
    }

    override fun setupWindow() {
        // activity!! throws while no activity is attached.
        WindowUtils.setupWindow(activity!!.window)
    }

    open fun closeDrawer() {
        if (parentController is DrawerCloseListener) {
            (parentController as DrawerCloseListener).onClose()
        }
    }

    open val loadingIndicator: ProgressDialog?
        get() {
            return hostCallbacks?.loadingIndicator
        }

    fun isHomePageSelected(homePage: HomePage): Boolean {
        // Gives false when the parent is missing or is not a HomeController.
        return (parentController as? HomeController)?.currentPage == homePage
    }

    override fun onOffsetChanged(y: Int, yFraction: Int) {

    }

    override fun onShow() {
        // onShow and onHide act in opposite ways here: showing the screen closes the loader, and
        // hiding it opens the loader.
        loadingIndicator?.dismiss()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        // The watched flag goes to focusChangeListener together with the attached view; a new
        // observer is added on every attach.
        ViewUtils.observeImeVisibility(activity!!.window.decorView) { isShown ->
            focusChangeListener.invoke(view, isShown)
        }

        Timber.tag("INTERNAL").d("onAttach(%s)", InstanceDescriber.describe(this))
        onViewAttached(view)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        tele2Dialogs?.dismissDialog()

        Timber.tag("INTERNAL").d("onDetach(%s)", InstanceDescriber.describe(this))
        // System bars are hidden before the insets listener is cleared and before the subclass
        // hook runs.
        view.hideSystemBars()
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        onViewDetached(view)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        onViewDestroyed(view)
    }

    protected open fun onViewAttached(view: View) {}

    protected open fun onViewDetached(view: View) {}

    protected open fun onViewDestroyed(view: View) {}

    fun requireActivity(): Activity = activity!!

    fun requireContext(): Context = requireActivity()

    override fun onHide() {
        loadingIndicator?.show()
    }

    override fun showError(throwable: Throwable, localizedMessage: String) = (activity as IBaseActivity).handleErrorWithView(
        this,
        throwable,
        localizedMessage
    )

    /**
     * The host activity must implement ErrorHandler, or the cast throws.
     */
    fun showCustomError(throwable: Throwable, localizedMessage: String) {
        (activity as ErrorHandler).reportError(throwable, localizedMessage)
    }

    override fun showLoading() {
        loadingIndicator?.show()
    }

    override fun hideLoading() {
        loadingIndicator?.dismiss()
    }

    /**
     * A fatal error goes the way BaseFrameView sends it: to showError with this controller as the view.
     */
    override fun onFatalError(throwable: Throwable, message: String) = showError(this, throwable, message)

    override fun showError(view: BaseView, throwable: Throwable, message: String) {
        handleErrorWithView(view, throwable, message)
    }

    /**
     * The host activity shows the error for the view; it must implement IBaseActivity.
     */
    override fun handleErrorWithView(view: BaseView, throwable: Throwable, message: String) =
        (activity as IBaseActivity).handleErrorWithView(view, throwable, message)

    override fun getTele2Dialogs(): DialogPresenter? = hostCallbacks?.tele2Dialogs

    override fun setDialog(dialog: Tele2Dialog?) {
        tele2Dialogs?.setDialog(dialog)
    }

    /**
     * activity!! throws when detached, so every dialog helper that builds text must run while
     * attached.
     */
    override fun getString(resId: Int): String = activity!!.getString(resId)

    fun showLoading2() {
        loadingIndicator?.show()
    }

    /**
     * Uses the default dialog_error_title for the title.
     */
    fun showDialog(positiveRes: Int, messageRes: Int, onPositiveButtonClick: () -> Unit) {
        showDialogWithButtons(positiveRes = positiveRes, messageRes = messageRes, onPositiveButtonClick = onPositiveButtonClick)
    }

    fun showDialogWithButtons(
        @StringRes titleRes: Int = R.string.dialog_error_title,
        @StringRes positiveRes: Int,
        @StringRes messageRes: Int,
        onPositiveButtonClick: () -> Unit
    ) {

        // The dialog already shown is dismissed first, so at most one dialog from this helper is
        // visible.
        tele2Dialogs?.getDialog()?.dismiss()

        // When tele2Dialogs is null, the safe call skips its argument, so no builder is made and
        // no strings are read.
        tele2Dialogs?.setDialog(
            Tele2Dialog.Builder(activity)
                .setTitle(getString(titleRes))
                .setMessage(getString(messageRes))
                .setPositiveButton(getString(positiveRes)) {
                    // The caller's action runs before the dialog is dismissed, so a dialog it
                    // opens replaces this one only after the action has run.
                    onPositiveButtonClick.invoke()
                    it.dismiss()
                }
                .setErrorAndShakeInfo(true, false)
                .setNegativeButton(getString(R.string.popup_delete_account_btn_cancel)) {
                }
                .create()
        )
    }

    /**
     * Only calls the parent method, so the saved view state is what BundleController and Conductor
     * write.
     */
    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
    }
}
