/*
 * Gives Conductor controllers a shared base that sends loading, dialog and error requests to the
 * host activity, which is cast to HostCallbacks or IBaseActivity each time it is needed. When a
 * view attaches, onAttach sets the retain mode and starts watching the keyboard, so focus can be
 * cleared when the watched flag turns false; it then calls the onViewAttached hook. onDetach and
 * onDestroyView do their own cleanup first and then call their hooks, so subclasses override the
 * hooks and not the lifecycle methods. translator must be assigned before getString is used.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.common.InstanceDescriber
import app.events2.OffsetListener
import app.events2.ProgressDialog
import app.home.HomeController
import app.home.HomePage
import app.language.StringResources
import com.bluelinelabs.conductor.Controller
import app.mvp.BaseView
import lv.tele2.app.base.HostCallbacks
import lv.tele2.app.base.IBaseActivity
import lv.tele2.app.common.DialogPresenter
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.ui.widget.drawer.DrawerCloseListener
import lv.tele2.app.utils.ViewUtils
import lv.tele2.app.utils.WindowUtils
import timber.log.Timber

abstract class BaseController : BaseController2, BaseView, OffsetListener {

    /**
     * getString reads this lateinit field, so calling it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var translator: StringResources

    var clearFocusOnDetach: Boolean = true
        private set

    // Drops the focus of the view (and its focused child) once the observed state turns off
    val focusChangeListener: (View, Boolean) -> Unit = { view, hasFocus ->
        if (!hasFocus && clearFocusOnDetach) {
            view.clearFocus()
            if (view is ViewGroup) {
                view.focusedChild?.clearFocus()
            }
        }
    }

    /**
     * Filled only by the Bundle constructor; it stays null when the no-argument constructor is
     * used.
     */
    private var savedState: Bundle? = null

    protected constructor() : super()

    protected constructor(savedState: Bundle?) : super(savedState) {
        this.savedState = savedState
    }

    /**
     * Looked up again on every access, so it is null while detached or when the activity is not a
     * HostCallbacks, and then every ?. call on it does nothing.
     */
    private val hostCallbacks: HostCallbacks?
        get() = activity as? HostCallbacks

    override fun clearDialogs() {
        tele2Dialogs?.dismissAll()
    }

    /**
     * Hides the loader and dismisses only the current dialog, while clearDialogs dismisses all of
     * them.
     */
    override fun dismissDialogs() {
        loadingIndicator?.hide()
        tele2Dialogs?.dismissDialog()
    }

    override fun setupWindow() {
        // activity!! throws if the controller has no activity yet.
        WindowUtils.setupWindow(activity!!.window)
    }

    open fun closeDrawer() {
        if (parentController is DrawerCloseListener) {
            (parentController as DrawerCloseListener).onClose()
        }
    }

    /**
     * Gives false whenever the parent is not a HomeController, because null never equals a
     * non-null page.
     */
    fun isHomePageSelected(homePage: HomePage) = (parentController as? HomeController)?.currentPage == homePage

    override fun onHide() {
        hostCallbacks?.onHide()
    }

    override fun onOffsetChanged(y: Int, yFraction: Int) {
        // do nothing now
    }

    override fun onShow() {
        ((activity as? HostCallbacks))?.onShow()
        // The loader is hidden on every show, so a spinner left from an earlier screen does not
        // carry over.
        loadingIndicator?.hide()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Set on each attach so the view is kept, not rebuilt, while the controller is detached.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        Timber.tag("INTERNAL").d("onAttach(%s)", InstanceDescriber.describe(this))

        // A new observer is registered on the decor view at each attach; its flag goes to
        // focusChangeListener together with this controller's view.
        ViewUtils.observeImeVisibility(activity!!.window.decorView) {
            isShown -> focusChangeListener.invoke(view, isShown)
        }
        onViewAttached(view)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        tele2Dialogs?.dismissDialog()

        Timber.tag("INTERNAL").d("onDetach(%s)", InstanceDescriber.describe(this))
        // Removes any insets listener that was set on the view, so it does not outlive the
        // attachment.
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

    /**
     * The cast throws ClassCastException if the host activity does not implement IBaseActivity.
     */
    override fun showError(throwable: Throwable, localizedMessage: String) = (activity as IBaseActivity).handleErrorWithView(
        this,
        throwable,
        localizedMessage
    )

    override fun showLoading() {
        loadingIndicator?.show()
    }

    override fun hideLoading() {
        loadingIndicator?.hide()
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

    override fun setDialog(tele2Dialog: Tele2Dialog) {
        tele2Dialogs?.setDialog(tele2Dialog)
    }

    /**
     * Text comes from translator, not from the Android resources of the activity.
     */
    override fun getString(resId: Int): String = translator.getString(resId)

    open val loadingIndicator: ProgressDialog?
        get() {
            return hostCallbacks?.loadingIndicator
        }

}
