/*
 * Hosts the biometric login screen and hands its logic to the injected presenter. Attaching the
 * view binds the presenter, loads number suggestions and starts a biometric prompt at once. The
 * fingerprint icon starts the prompt again. The register button opens a URL, and the login-types
 * button pushes whichever alternative flow the presenter chose. Success opens the main activity
 * and finishes this one. Detaching unbinds the presenter and clears its subscriptions. The binding
 * exists only between createView and onViewDestroyed.
 */
package app.login.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.auth.login.LoginFlow
import app.auth.login.LoginFragment
import app.base.BaseController
import app.binding.BiometricLoginBinding
import app.formfields.ActivityNavigator
import app.language.ErrorMessageMapper
import app.login.LoginType
import app.suggestion.MsisdnSuggestionController
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.auth.loading.LoadingView
import lv.tele2.app.ui.widget.LanguageSelector
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.ExternalIntentLauncher
import lv.tele2.app.utils.RouterFactory

class BiometricLoginFragment : BaseController, BiometricLoginView {
    companion object {
        /**
         * The type is stored by enum name, so valueOf in the Bundle constructor throws if the key
         * is absent or holds an unknown name.
         */
        private const val KEY_LOGIN_BIOMETRIC_TYPE = "key_login_biometric_type"
    }

    @Inject
    lateinit var navigator: ActivityNavigator

    @Inject
    lateinit var presenter: BiometricLoginPresenter

    @Inject
    lateinit var errorHandlerUtils: ErrorMessageMapper

    private var _binding: BiometricLoginBinding? = null
    /**
     * Throws a NullPointerException if used before createView or after onViewDestroyed.
     */
    private val binding: BiometricLoginBinding
        get() = _binding!!

    /**
     * Reports failures to open the registration URL through the two-argument showError, using the
     * mapped error message.
     */
    private val errorCallback = object : ExternalIntentLauncher.Companion.ThrowableCallback {
        override fun onError(throwable: Throwable) {
            showError(throwable, errorHandlerUtils.toErrorMessage(throwable).message)
        }
    }

    private var loginType: BiometricLoginType

    /**
     * Allows one automatic retry per user-started prompt. For example, after attach it is false,
     * so a timeout sets it to true and starts a second prompt. If that prompt also fails, only the
     * message is shown, until a tap on the fingerprint icon resets it.
     */
    private var retryingAfterError = false

    constructor(args: Bundle) : super(args) {
        loginType = BiometricLoginType.valueOf(args.getString(KEY_LOGIN_BIOMETRIC_TYPE)!!)
    }

    constructor(type: BiometricLoginType) : this(
        Bundle().apply { putString(KEY_LOGIN_BIOMETRIC_TYPE, type.name) }
    )

    private fun onRegisterClick(view: View) {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_register),
            getString(R.string.analytics_category_biometric_login_screen),
            getString(R.string.analytics_label_join)
        )
        activity?.let {
            ExternalIntentLauncher.openUrl(
                it, getString(R.string.btn_registration_url),
                errorCallback
            )
        }
    }

    private fun onLoginClick(view: View) {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_cta_biometric_login),
            getString(R.string.analytics_category_biometric_login_screen),
            getString(R.string.analytics_label_login)
        )

        // Resetting here gives this user-started attempt its own single automatic retry.
        retryingAfterError = false
        presenter.authenticate(activity as AppCompatActivity, loginType)
    }

    private fun onBackClick(loginFlow: LoginType, view: View) {
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_cta_back_from_biometric),
            getString(R.string.analytics_category_biometric_login_screen),
            getString(R.string.analytics_label_navigation_back)
        )
        AnalyticsTracker.logEventWithLabel(
            getString(R.string.analytics_number_login),
            getString(R.string.analytics_category_login),
            getString(R.string.analytics_label_join)
        )
        when(loginFlow) {
            LoginType.EXISTING_NUMBERS -> {
                router.pushController(RouterFactory.createStackedRouter(MsisdnSuggestionController()))
            }
            LoginType.LOGIN_AND_PASSWORD -> {
                router.pushController(RouterFactory.createStackedRouter(LoginFragment(LoginFlow.PREFILL_IF_SAVED)))
            }
        }

    }

    override fun showLoginFlow(loginFlow: LoginType) {
        // The button gets its listener only after the presenter picks a flow, so until
        // loadSuggestions reports back it has no handler from this class.
        binding.loginTypesButton.setOnClickListener { onBackClick(loginFlow, it) }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection runs before anything else, so presenter and navigator are set before
        // onViewAttached uses them.
        Tele2App.getAppComponent(activity).inject(this)
        _binding = BiometricLoginBinding.inflate(inflater, container, false)

        binding.languageSelector.setTheme(LanguageSelector.Theme.DARK)

        return binding.root
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // The view must be bound before loadSuggestions and authenticate, because their callbacks
        // reach it through value and are dropped while it is null.
        presenter.value = this
        presenter.loadSuggestions()
        retryingAfterError = false
        presenter.authenticate(activity as AppCompatActivity, loginType)
        binding.registerButton.setOnClickListener { onRegisterClick(it) }
        binding.fingerprintIcon.setOnClickListener { onLoginClick(it) }
    }

    fun close() {
        activity?.finish()
    }

    override fun showError(errorRes: Int) {
        // topNotification is nullable, so the message is silently skipped when that view is
        // absent.
        binding.topNotification?.setError(errorRes)
        // An error starts a new biometric prompt, unless it came from a prompt that was itself
        // restarted by an error; the user can then retry from the fingerprint icon.
        if (!retryingAfterError) {
            retryingAfterError = true
            presenter.authenticate(activity as AppCompatActivity, loginType)
        }
    }

    override fun onSuccess() {
        // Forwards this activity's launch extras to the main activity before finishing.
        navigator.openMainActivity(activity, activity?.intent?.extras)
        close()
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        _binding = null
    }

    override fun hideLoading() {
        binding.loadingView.hideImmediately()
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // Unbinding first means callbacks still in flight find no view. Clearing the disposables
        // then stops the pending prompt and login, and reattaching starts them again.
        presenter.value = null
        presenter.dispose()
    }

    override fun showLoading() {
        binding.loadingView.showLoading()
    }

    override fun playLoadingAnimation(animationEndListener: LoadingView.OnAnimationEndListener) {
        binding.loadingView.hideWithListener(animationEndListener)
    }
}
