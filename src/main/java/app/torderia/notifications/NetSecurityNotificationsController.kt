/*
 * Hosts the internet-security notification settings as a dialog whose content is a Compose screen.
 * onCreateView injects dependencies, builds the view model, logs a screen-view event and starts
 * observing save states before returning the ComposeView. Edits made on the screen go to the view
 * model through the callbacks passed in. The save states it reports then hide the dialog while
 * saving and show it again on success or error.
 */
package app.torderia.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseDialogController
import app.ui.composecommon.AppTheme
import app.validation.EmailValidator
import app.validation.RegexValidator
import com.npdconcept.android.tele2.postpaid.R
import java.lang.ref.WeakReference
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.base.ConductorViewModelStoreOwner
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.KeyboardUtils

class NetSecurityNotificationsController : BaseDialogController() {

    @Inject
    lateinit var viewModelFactory: NetSecuritySettingsViewModelFactory

    @Inject
    lateinit var emailValidator: EmailValidator

    private lateinit var viewModel: NetSecuritySettingsViewModel

    private lateinit var phoneValidator: RegexValidator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Injection must come first because the view model factory and email validator below are
        // lateinit and would throw if read before this.
        Tele2App.getAppComponent(activity).inject(this)

        // The controller is wrapped in a WeakReference, so the store owner keeps no strong
        // reference to it.
        viewModel = ViewModelProvider(ConductorViewModelStoreOwner(WeakReference(this)), viewModelFactory)
            .get(NetSecuritySettingsViewModel::class.java)

        // up to eight digits
        phoneValidator = RegexValidator("^[0-9]{0,8}$", -1)

        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_screen_view),
            getString(R.string.analytics_category_internet_security),
            getString(R.string.analytics_label_notification_settings),
        )

        // The controller is the lifecycle owner here, so save states arrive only while its
        // lifecycle is active.
        viewModel.saveStateLiveData.observe(this) { state ->
            handleState(state)
        }

        // The !! throws if the controller is not attached to an activity when the view is created.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)

        val context = container.context
        val view = ComposeView(context).apply {
            setContent {
                AppTheme {
                    // The same view model both receives changes and serves as the stateHolder the
                    // layout reads from.
                    NetSecurityNotificationsRootLayout(
                        router = router,
                        topContentStart = this@NetSecurityNotificationsController,
                        onAlertSettingsChanged = { viewModel.updateAlertSettings(it) },
                        onReportSettingsChanged = { viewModel.updateReportSettings(it) },
                        phoneValidator = phoneValidator,
                        emailValidator = emailValidator,
                        stateHolder = viewModel,
                    )
                }
            }
        }

        return view
    }

    private fun handleState(state: NetSecuritySettingsViewModel.SaveState) {
        when (state) {
            is NetSecuritySettingsViewModel.SaveStateLoading -> {
                // The hide is posted to the view's queue rather than run at once; if there is no
                // view yet, nothing is posted and the dialog stays shown.
                view?.post(::refreshAfterLayout)
            }

            is NetSecuritySettingsViewModel.SettingsSaveStateError -> {
                // Error and success both call onShow, undoing the hide done for the loading state.
                onShow()
                showError(state.throwable, state.message)
            }

            is NetSecuritySettingsViewModel.SaveStateSuccess -> {
                onShow()
            }
        }
    }

    private fun refreshAfterLayout() {
        onHide()
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        // Runs on every attach, so the keyboard starts hidden even though the soft input mode above
        // is unspecified.
        KeyboardUtils.hideKeyboard(activity)
    }

}
