package app.auth.login

import lv.tele2.app.auth.loading.LoadingView
import biometrics.BiometricType
import app.mvp.BaseView
import lv.tele2.app.validation.AccountSelectionException

interface LoginView : BaseView {

    fun setCancelAction(action: LoadingView.OnAnimationEndListener)

    /**
     * Clears the shown input errors.
     */
    fun clearErrors()

    /**
     * Sets empty password text in the input field.
     */
    fun clearPassword()

    /**
     * Called when login has completed successfully.
     */
    fun onLoginSuccess()

    override fun showLoading()

    /**
     * Marks the input fields as erroneous when [isError] is true.
     */
    fun setInputError(isError: Boolean)

    /**
     * Toggles whether the screen will be clickable or not.
     */
    fun setInteractionEnabled(enabled: Boolean)

    /**
     * Sets given [msisdn] to the MSISDN input field in the view.
     */
    fun setMsisdn(msisdn: String?)

    /**
     * Sets given [password] to the password input field in the view.
     */
    fun setPassword(password: String?)

    /**
     * Highlights the MSISDN input field.
     */
    fun highlightMsisdn()

    /**
     * Shows the given error message.
     */
    fun showErrorMessage(msg: String)

    /**
     * Hides keyboard from the view.
     */
    fun hideKeyboard()

    /**
     * Shows keyboard on the view.
     */
    fun showKeyboard()

    /**
     * Shows account selection for the failed login request.
     */
    fun showAccountSelection(e: AccountSelectionException)

    /**
     * Shows too many attempts dialog for failed login request.
     */
    fun showTooManyAttemptsDialog()

    /**
     * Navigates user to main screen. Used when the user is already logged in.
     */
    fun navigateToMain()

    /**
     * Shows biometric login view with selected biometric type.
     *
     * @param biometricType BiometricType of the selected biometric auth.
     */
    fun showBiometricLogin(biometricType: BiometricType)
}
