/*
 * Declares what MyPlanPresenter can drive on the screen: titles and info texts by string resource
 * id, visibility toggles paired with amount setters, binding and contract password text, package
 * info and pending-order state. The amount setters take nullable text because the presenter may
 * pass the view's own getString result.
 */
package app.contract.password

import androidx.annotation.StringRes
import app.mvp.BaseView

interface MyPlanView : BaseView {

  fun showFuturePriceText(text: String, visible: Boolean)

  fun setPlanTitle(@StringRes title: Int)

  fun setVoiceMoreText(@StringRes text: Int)

  fun setMbbInfoText(@StringRes text: Int)

  fun setBindingAgreementVisible(visible: Boolean)

  fun setBindingInfo(dateStr: String, moneyFormatted: String)

  fun setOwnerActionsVisible(visible: Boolean)

  fun setDataVisible(visible: Boolean)

  fun setDataAmount(text: String?)

  fun setDiscountVisible(visible: Boolean)

  fun setContractEndDate(text: String)

  fun setSmsVisible(visible: Boolean)

  fun setSmsAmount(text: String?)

  fun setCallVisible(visible: Boolean)

  fun setCallAmount(text: String?)

  fun showPackageInfo(packageInfo: PackageInfoCollection)

  fun setContractPassword(password: String)

  fun showOrderPending(orderIsPending: Boolean)
}
