/*
 * Switch controls that LoginOptionsPresenter drives on the login options screen.
 */
package app.ui.loginoptions

import app.mvp.BaseView

interface LoginOptionsView : BaseView {

    fun setBiometricSwitchVisible(visible: Boolean)

    fun setBiometricChecked(checked: Boolean)
}
