/*
 * The presenter's callbacks to the order screen for validation and success.
 */
package sn

import app.mvp.BaseView

interface OrderInsuranceView : BaseView {
    fun onEmailValid()
    fun showSuccess()
    fun showError(error: String)
}
