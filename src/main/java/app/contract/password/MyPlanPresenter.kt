/*
 * Fills a MyPlanView from an active price plan and runs the background loads the screen needs.
 * bindPlan passes each plan field through a private helper. Each helper picks a string resource, a
 * visibility or a formatted amount and pushes it to the view. It also starts a pending-order check
 * for owners and a binding-details load for plans with a binding agreement. loadContractPassword
 * is a separate public load. Every subscription goes into disposables, and every failure is routed
 * to handleError. All view calls go through value?., so they are skipped while value is null.
 */
package app.contract.password

import app.account.AccountStore
import androidx.annotation.StringRes
import app.devicemodels.AvailablePlansModel
import app.devicemodels.PlanBindingModel
import app.language.ErrorMessageMapper
import app.language.StringResources
import app.mvp.ValueHolder
import com.npdconcept.android.tele2.postpaid.R
import java.math.BigDecimal
import lv.tele2.app.entities.bucketbalances.BucketType
import lv.tele2.app.entities.enums.CustomerRole
import lv.tele2.app.entities.plan.BtActivePricePlan
import lv.tele2.app.utils.LordeLioFormatter
import lv.tele2.app.utils.FormatUtils
import model.contract.GetContractPasswordModel
import timber.log.Timber

class MyPlanPresenter(
        errorHandler: ErrorMessageMapper,
        private val getContractPasswordModel: GetContractPasswordModel,
        private val plansModel: AvailablePlansModel,
        private val planBindingModel: PlanBindingModel,
        private val accountHelper: AccountStore,
        private val unitsFormatter: LordeLioFormatter,
        private val translator: StringResources

) : ValueHolder<MyPlanView>(errorHandler) {

    /**
     * Only the orderIsPending flag of the fetched plans response reaches the view.
     */
    private fun checkPendingOrder() {
        disposables.add(plansModel.fetchData().subscribe(
                { response -> value?.showOrderPending(response.orderIsPending) },
                { handleError(it) }
        ))
    }

    /**
     * onHide runs when the request starts and onShow in doFinally, so the view is shown again
     * after success, error or disposal alike.
     */
    private fun loadPlanBinding() {
        disposables.add(
                planBindingModel.fetchData()
                        .doOnSubscribe { value?.onHide() }
                        .doFinally { value?.onShow() }
                        .subscribe(
                                { binding ->

                                    val dateStr = FormatUtils.isoDateTimeTFormat.parseDateTime(binding.endDate)
                                            .toString("dd.MM.yyyy")
                                    // The end date is parsed as an ISO date-time with a T
                                    // separator and reprinted as day.month.year; the penalty goes
                                    // through the euro formatter.
                                    val moneyFormatted = FormatUtils.formatEuro(binding.penalty)
                                    value?.setBindingInfo(dateStr, moneyFormatted)
                                },
                                { handleError(it) }
                        )
        )
    }

    /**
     * Shows the fetched contract password, or the translated not-set text when the response or its
     * contractPassword is null.
     */
    fun loadContractPassword() {
        disposables.add(
                getContractPasswordModel.fetchData()
                        .doOnSubscribe { value?.onHide() }
                        .doFinally { value?.onShow() }
                        .subscribe(
                                { data ->

                                    data?.contractPassword?.let { value?.setContractPassword(it) }
                                            ?: value?.setContractPassword(translator.getString(R.string.contract_password_not_set))
                                },
                                { handleError(it) }
                        )
        )
    }

    /**
     * Order matters only in that every view setter is driven from this one call; the pending-order
     * check runs only when the account store reports an owner.
     */
    fun bindPlan(plan: BtActivePricePlan) {
        if (accountHelper.isOwner()) {
            checkPendingOrder()
        }
        val isVoicePlan = plan.isVoicePlan()
        showPlanTitle(isVoicePlan)
        setVoiceInfoMoreText(isVoicePlan)
        setInfoText(isVoicePlan)
        showCallAmount(plan.callAmount, isVoicePlan)
        showSmsAmount(plan.smsAmount, isVoicePlan)
        applyCustomerRole(accountHelper.customerRole)
        showContractEndDate(plan.contractEndDate, plan.hasDiscountPrice)
        showDataAmount(plan.dataAmount.toDouble())

        value?.showPackageInfo(plan.extractPackageInfoCollection())

        // A null futurePriceText becomes an empty string, and the text is marked visible only when
        // it is non-null and non-empty.
        value?.showFuturePriceText(plan.futurePriceText ?: "", !plan.futurePriceText.isNullOrEmpty())


        // Binding details are fetched only for plans with a binding agreement, but the block's
        // visibility is set in both cases.
        if (plan.bindingAgreement) loadPlanBinding()
        value?.setBindingAgreementVisible(plan.bindingAgreement)
    }

    /**
     * Logs the throwable at debug level, then shows it with the message produced by the error
     * mapper.
     */
    fun handleError(throwable: Throwable) {
        Timber.d(throwable)
        value?.showError(throwable, handler.toErrorMessage(throwable).message)
    }

    /**
     * Chooses the voice or the mbb more-link resource, using the same isVoicePlan test that
     * bindPlan uses.
     */
    @StringRes
    fun getMoreLinkStringRes(currentActivePricePlan: BtActivePricePlan): Int {
        return if (currentActivePricePlan.isVoicePlan())
            R.string.my_plan_voice_info_block_more_link
        else R.string.my_plan_mbb_info_block_more_link
    }

    /**
     * A null role or any role other than OWNER hides the owner actions.
     */
    private fun applyCustomerRole(role: CustomerRole?) {
        value?.setOwnerActionsVisible(role == CustomerRole.OWNER)
    }

    /**
     * A null amount hides the data row. Values above -1 are formatted as a DATA balance, so 0.0
     * still shows an amount. -1.0 or anything lower shows the unlimited label.
     */
    private fun showDataAmount(dataAmount: Double?) {
        if (dataAmount == null) value?.setDataVisible(false)
        else {
            value?.setDataVisible(true)
            if (dataAmount > -1) {
                value?.setDataAmount(unitsFormatter.formatBalance(
                        BucketType.DATA,
                        BigDecimal.valueOf(dataAmount),
                        true
                ))
            } else {
                value?.setDataAmount(value?.getString(R.string.label_unlimited))
            }
        }
    }

    private fun setVoiceInfoMoreText(isVoice: Boolean) {
        if (isVoice) value?.setVoiceMoreText(R.string.my_plan_voice_info_block_more)
        else value?.setVoiceMoreText(R.string.my_plan_mbb_info_block_more)
    }

    private fun setInfoText(isVoice: Boolean) {
        if (isVoice) value?.setMbbInfoText(R.string.my_plan_voice_info_block)
        else value?.setMbbInfoText(R.string.my_plan_mbb_info_block)
    }

    /**
     * The discount row is shown only when the plan has a discount and a non-blank end date. The
     * date is converted from the ISO local date-time format to the app's date format.
     */
    private fun showContractEndDate(contractEndDate: String?, hasDiscount: Boolean) {
        if (!hasDiscount) {
            value?.setDiscountVisible(false)
            return
        }

        when {
            contractEndDate.isNullOrBlank() -> value?.setDiscountVisible(false)

            else -> {
                value?.setContractEndDate(
                        FormatUtils.convertDateFormat(
                                contractEndDate,
                                FormatUtils.isoLocalDateTimeFormat,
                                FormatUtils.dateFormat
                        )
                )
                value?.setDiscountVisible(true)
            }
        }
    }

    /**
     * The SMS row is hidden for non-voice plans or a null count. Otherwise a count of -1 or lower
     * shows the unlimited label and 0 shows "0".
     */
    private fun showSmsAmount(smsAmount: Int?, isVoice: Boolean) {
        if (!isVoice || smsAmount == null) {
            value?.setSmsVisible(false)
        } else {
            value?.setSmsVisible(true)
            if (smsAmount > -1) {
                value?.setSmsAmount(smsAmount.toString())
            } else {
                value?.setSmsAmount(value?.getString(R.string.label_unlimited))
            }
        }
    }

    private fun showPlanTitle(isVoice: Boolean) {
        if (isVoice) value?.setPlanTitle(R.string.active_price_plan_title)
        else value?.setPlanTitle(R.string.my_plan_mbb_title)
    }

    /**
     * Same rules as SMS: hidden for non-voice plans or a null count, unlimited label for -1 or
     * lower, otherwise the count as text.
     */
    private fun showCallAmount(callAmount: Int?, isVoice: Boolean) {
        if (!isVoice) {
            value?.setCallVisible(false)
        } else if (callAmount == null) {
            value?.setCallVisible(false)
        } else {
            value?.setCallVisible(true)
            if (callAmount > -1) {
                value?.setCallAmount(callAmount.toString())
            } else {
                value?.setCallAmount(value?.getString(R.string.label_unlimited))
            }
        }
    }
}
