/*
 * Shows the manual number-and-password login screen and sends user actions to LoginPresenter,
 * which calls back through the LoginView methods to fill fields, show errors, toggle loading and
 * navigate. The controller lifecycle sets the order. createView injects dependencies and inflates
 * the binding, and onViewBound wires the listeners. onViewAttached makes this the presenter's view
 * and applies the LoginFlow read from the arguments, while onViewDetached clears it.
 * onViewDestroyed drops the binding, so binding() only works between createView and
 * onViewDestroyed. The showKeyboard and hideKeyboard callbacks open the forgot-password and
 * registration pages in an external handler.
 */
package app.auth.login

import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.base.BaseController
import biometrics.BiometricType
import com.npdconcept.android.tele2.postpaid.R
import app.common.isHapticFeedbackEnabled
import app.binding.ManualLoginBinding
import disposables.CompositeDisposable
import app.formfields.ActivityNavigator
import javax.inject.Inject
import keyboard.KeyboardListeners
import keyboard.KeyboardWatcher
import app.language.ErrorMessageMapper
import lv.tele2.app.Tele2App
import lv.tele2.app.auth.LoginActivity
import lv.tele2.app.auth.accountselection.AccountSelectionController
import lv.tele2.app.auth.loading.LoadingView
import lv.tele2.app.failure.ServerFailureScreen
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.RouterFactory
import lv.tele2.app.utils.VibrationHelper
import lv.tele2.app.validation.AccountSelectionException
import app.mvp.BooleanCallback

class LoginFragment constructor(args: Bundle) : BaseController(args), LoginView {

    @Inject
    lateinit var navigator: ActivityNavigator

    private var keyboardWatcher: KeyboardWatcher? = null
    private var binding: ManualLoginBinding? = null
    private val subscriptions = CompositeDisposable()
    /**
     * Read lazily from the arguments Bundle; falls back to an empty string when the key is absent,
     * so the prefill at setText gets a non-null value.
     */
    private val initialMsisdn: String by lazy { args.getString(KEY_INITIAL_MSISDN, "") }
    /**
     * The cast throws if the Bundle lacks a LoginFlow under this key; the secondary constructor
     * always stores one, so arguments built elsewhere must do the same.
     */
    private val loginFlow: LoginFlow by lazy { args.getSerializable(KEY_LOGIN_FLOW_TYPE) as LoginFlow }
    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var errorHandlerUtils: ErrorMessageMapper

    /**
     * With JvmOverloads, Java callers also get a one-argument overload that uses an empty number.
     * Both values are packed into the Bundle that the lazy properties above read back.
     */
    @JvmOverloads
    constructor(loginFlow: LoginFlow, initialMsisdn: String = "") : this(Bundle().apply {
        putString(KEY_INITIAL_MSISDN, initialMsisdn)
        putSerializable(KEY_LOGIN_FLOW_TYPE, loginFlow)
    })

    /**
     * Logs an opt-out event only when the box becomes unchecked, but vibrates on every change.
     * setInteractionEnabled detaches it around its own changes so those are not treated as user
     * taps.
     */
    private val onRememberCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked.not()) {
            AnalyticsTracker.logEvent(getString(R.string.analytics_opt_out_remember_login), getString(R.string.analytics_category_number_login))
        }
        VibrationHelper.vibrate(activity)
    }

    /**
     * Passed to ExternalIntentLauncher.openUrl; when a URL cannot be opened, the throwable is
     * mapped to a message and sent to showError, which pushes the server failure screen.
     */
    private val errorCallback = object : ExternalIntentLauncher.Companion.ThrowableCallback {
        override fun onError(throwable: Throwable) {
            showError(throwable, errorHandlerUtils.toErrorMessage(throwable).message)
        }
    }

    // Hides the top notification once neither input is in an error state.
    private val errorStateListener = BooleanCallback { hasError ->
        val binding = binding()
        if (!binding.usernameInputLayout.hasErrorText() && !binding.passwordInputLayout.hasErrorText()) {
            binding.topNotification.setError(null as String?)
        }
    }

    override fun showBiometricLogin(type: BiometricType) {
    }

    override fun highlightMsisdn() {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_wrong_number_login), getString(R.string.analytics_category_number_login), getString(R.string.analytics_label_error))
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection must run before onViewBound and onViewAttached, because both use the injected
        // presenter and navigator.
        Tele2App.getAppComponent(activity).inject(this)

        binding = ManualLoginBinding.inflate(inflater, container, false)
        return binding().root
    }

    override fun onViewBound(view: View) {
        val binding = binding()

        super.onViewBound(view)

        AnalyticsTracker.logScreen(activity, getString(R.string.analytics_category_number_login))
        binding.checkBoxRememberMe.setOnCheckedChangeListener(onRememberCheckedChangeListener)
        binding.topNotification.setOnCloseClick {
            clearErrors()
        }
        binding.usernameInputLayout.setErrorStateListener(errorStateListener)
        binding.passwordInputLayout.setErrorStateListener(errorStateListener)
        binding.usernameInput.setOnTextChangeListener {
            if (!activity!!.contentResolver.isHapticFeedbackEnabled()) {
                VibrationHelper.vibrate(activity)
            }
            binding.usernameInputLayout.setError(null)
        }
        binding.usernameInput.setText(initialMsisdn)
        // The password layout is marked selected while the password field holds text; the change
        // listener below keeps this in step on each edit.
        binding.passwordInputLayout.isSelected = !binding.passwordInput.getValue().isNullOrEmpty()
        binding.passwordInput.setOnTextChangeListener {
            if (!activity!!.contentResolver.isHapticFeedbackEnabled()) {
                VibrationHelper.vibrate(activity)
            }
            binding.passwordInputLayout.setError(null)
            binding.passwordInputLayout.isSelected = !binding.passwordInput.getValue().isNullOrEmpty()
        }
        // The order matters: errors are cleared and the button is re-enabled before the presenter
        // gets the raw field values and the remember-me state.
        binding.manualLoginButton.setOnClickListener {
            AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_cta_number_login), getString(R.string.analytics_category_number_login), getString(R.string.analytics_label_cta))
            VibrationHelper.vibrate(activity)
            clearErrors()
            presenter.submitLogin(binding.usernameInput.getValue(), binding.passwordInput.getValue(), binding.checkBoxRememberMe.isChecked)
        }
        binding.loginItemsWrapper.setOnClickListener { dismissDialogs() }
        binding.toolbar.setAnalyticsCategory(getString(R.string.analytics_category_number_login))
        // The forgot-password link calls presenter.onViewShown and the register link calls
        // presenter.onViewHidden. The presenter then leads back to showKeyboard or hideKeyboard,
        // which open the matching URLs.
        binding.manualLoginForgetPassword.setOnClickListener {
            presenter.onViewShown() }
        binding.manualLoginRegister.setOnClickListener {
            presenter.onViewHidden()
        }
        // Colour int 0 has zero alpha, so the window's root view gets a fully transparent
        // background.
        activity?.window?.decorView?.rootView?.setBackgroundColor(0)
    }

    /**
     * Both arguments are ignored. Any error pushes ServerFailureScreen on a stacked router, and
     * true is always returned.
     */
    override fun showError(throwable: Throwable, localizedMessage: String): Boolean {
        router.pushController(RouterFactory.createStackedRouter(ServerFailureScreen()))
        return true
    }

    override fun showErrorMessage(error: String) {
        binding().topNotification.setError(error)
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // The presenter holds this view only while it is attached; onViewDetached sets it back to
        // null, so callbacks after detach do not reach a destroyed binding.
        presenter.value = this
        // The third argument is true only when the hosting activity is LoginActivity.
        presenter.applyLoginFlow(loginFlow, initialMsisdn, activity is LoginActivity)
        binding().passwordInput.transformationMethod = PasswordTransformationMethod()
        // When the soft keyboard closes, focus is cleared from whichever child holds it. The
        // watcher is unregistered in onViewDetached.
        keyboardWatcher = KeyboardListeners.observe(activity) { opened ->
            if (!opened) binding().root.focusedChild?.clearFocus()
        }
    }

    override fun showTooManyAttemptsDialog() {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_password_too_many_attempts), getString(R.string.analytics_category_number_login), getString(R.string.analytics_label_error))
    }

    override fun navigateToMain() {
        navigator.openLauncher(activity)
        // finishAffinity closes this activity and the ones below it in the task, so Back cannot
        // return to the login screen.
        activity!!.finishAffinity()
    }

    override fun clearPassword() {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_wrong_password_login), getString(R.string.analytics_category_number_login), getString(R.string.analytics_label_error))
    }

    override fun onLoginSuccess() {
        // The login activity's launch extras are forwarded so the main screen receives what was
        // passed in at login.
        navigator.openMainActivity(activity, activity!!.intent.extras)
        activity!!.finishAffinity()
    }

    override fun setMsisdn(msisdn: String?) {
        val binding = binding()

        binding.usernameInput.setText(msisdn)
        binding.usernameInputLayout.setError(null)
        // TextUtils.isEmpty is true for null, so the non-null assertion is reached only with a
        // real number. The cursor then moves to the end, for example to position 8 for an 8-digit
        // number.
        if (!TextUtils.isEmpty(msisdn)) {
            binding.usernameInput.setSelection(msisdn!!.length)
        }
    }

    override fun setPassword(password: String?) {
        val binding = binding()

        binding.passwordInput.setText(password)
        binding.passwordInputLayout.setError(null)
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        // The disposables are released before the binding is nulled, so their work stops along
        // with the view.
        subscriptions.dispose()
        this.binding = null
    }

    override fun clearErrors() {
        val binding = binding()

        // Re-enables the login button besides clearing both field errors; the submit click calls
        // this before each new attempt.
        binding.manualLoginButton.isEnabled = true
        binding.usernameInputLayout.setError(null)
        binding.passwordInputLayout.setError(null)
    }

    override fun hideLoading() {
        // showLoading and hideLoading are a pair: one hides the form and shows the spinner, and
        // the other restores the form and hides the spinner at once, with no animation.
        binding().loginItemsWrapper.visibility = View.VISIBLE
        binding().loadingView.hideImmediately()
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        keyboardWatcher?.unregister()
        presenter.value = null
    }

    override fun showLoading() {
        binding().loginItemsWrapper.visibility = View.GONE
        binding().loadingView.showLoading()
    }

    override fun showKeyboard() {
        AnalyticsTracker.logEvent(getString(R.string.analytics_forgot_password), getString(R.string.analytics_category_number_login))
        activity?.let {
            val url = getString(R.string.btn_remind_pass_url)
            ExternalIntentLauncher.openUrl(it, url, errorCallback)
        }
    }

    override fun hideKeyboard() {
        AnalyticsTracker.logEvent(getString(R.string.analytics_register), getString(R.string.analytics_category_number_login))
        activity?.let {
            val url = getString(R.string.btn_registration_url)
            ExternalIntentLauncher.openUrl(it, url, errorCallback)
        }
    }

    override fun showAccountSelection(accountSelectionException: AccountSelectionException) {
        router.pushController(RouterFactory.createStackedRouter(AccountSelectionController(accountSelectionException.accounts, false)))
    }

    override fun setCancelAction(animationEndListener: LoadingView.OnAnimationEndListener) {
        // Hides the loading view through its animated path, and the listener fires when that
        // animation ends.
        binding().loadingView.hideWithListener(animationEndListener)
    }

    override fun setInputError(hasError: Boolean) {
        // Both layouts always share one error state, so a failed login marks the number and
        // password together.
        binding().usernameInputLayout.setErrorState(hasError)
        binding().passwordInputLayout.setErrorState(hasError)
    }

    override fun setInteractionEnabled(isEnabled: Boolean) {
        val binding = binding()

        // The listener is detached so that the programmatic change is not handled as a user action.
        binding.checkBoxRememberMe.setOnCheckedChangeListener(null)
        // Despite the parameter name, this only sets the remember-me checkbox to the given value.
        binding.checkBoxRememberMe.isChecked = isEnabled
        binding.checkBoxRememberMe.setOnCheckedChangeListener(onRememberCheckedChangeListener)
    }

    private fun binding(): ManualLoginBinding {
        // Throws if called before createView or after onViewDestroyed, when the binding is null.
        return binding!!
    }

    companion object {
        /**
         * Bundle keys shared by the secondary constructor, which writes the arguments, and the
         * lazy properties, which read them.
         */
        private const val KEY_LOGIN_FLOW_TYPE = "key_login_flow_type"
        private const val KEY_INITIAL_MSISDN = "key_initial_msisdn"
    }
}
