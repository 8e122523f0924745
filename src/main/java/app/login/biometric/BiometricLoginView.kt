/*
 * Declares the callbacks the biometric login presenter drives: flow choice, error strings,
 * success, loading state and a loading animation that signals when it ends.
 */
package app.login.biometric

import app.login.LoginType
import app.mvp.BaseView
import lv.tele2.app.auth.loading.LoadingView

interface BiometricLoginView : BaseView {
    fun showLoginFlow(loginFlow: LoginType)
    fun showError(errorRes: Int)
    fun onSuccess()
    override fun hideLoading()
    override fun showLoading()
    fun playLoadingAnimation(animationEndListener: LoadingView.OnAnimationEndListener)
}
