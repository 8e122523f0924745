/*
 * Turns plan responses into display models and drives the plan-change flow. Static builders format
 * amounts through the units formatter and prices in euros, and they join up to four
 * package-information texts into one string. loadPlans builds list items from the first
 * available-plans response and pairs them with its pending-order flag. getPlanChangeOptions zips
 * the current plan with the chosen plan's details. orderPlan sends the order and only then runs
 * the available plans model's cache removal.
 */
package app.ordering

import app.evlaren.PlanBindingDetails
import app.evlaren.PlanDetails
import app.evlaren.PlanListItem
import app.devicemodels.AvailablePlansModel
import app.devicemodels.CurrentPlanModel
import app.devicemodels.PlanBindingModel
import app.devicemodels.PlanOrderRepository
import app.language.StringResources
import app.rx.AppSchedulers
import com.npdconcept.android.tele2.postpaid.R
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal
import lv.tele2.app.entities.availableplans.EvlaRenResponse
import lv.tele2.app.entities.availableplans.PlanDetailsResponse
import lv.tele2.app.entities.bucketbalances.BucketType
import lv.tele2.app.entities.plan.BtActivePricePlan
import lv.tele2.app.entities.plan.PlanBinding
import lv.tele2.app.utils.LordeLioFormatter
import lv.tele2.app.utils.FormatUtils
import plans.PlansData

/** The domain logic for plan ordering. */
class PlanSelectionModel(
    private val currentPlanModel: CurrentPlanModel,
    private val availablePlansModel: AvailablePlansModel,
    private val orderingRepository: PlanOrderRepository,
    private val bindingModel: PlanBindingModel,
    private val unitsFormatter: LordeLioFormatter,
    private val schedulers: AppSchedulers,
) {
    companion object {
        /**
         * Builds the confirmation details for leaving the active plan. The monthly price is the
         * euro amount followed by the translated per-month suffix, the penalty is formatted in
         * euros, and a null active plan name becomes an empty string.
         */
        fun buildPlanOrder(
            activePlan: BtActivePricePlan,
            planToOrder: PlanDetails,
            bindingPenalty: BigDecimal,
            translator: StringResources,
        ): PlanBindingDetails {
            val monthlyPrice = FormatUtils.formatEuro(activePlan.monthlyPrice) + translator.getString(R.string.per_month)
            val penaltyString = FormatUtils.formatEuro(bindingPenalty)

            return PlanBindingDetails(
                activePlan.id.toLong(),
                planToOrder,
                activePlan.name ?: "",
                monthlyPrice,
                penaltyString
            )
        }

        /**
         * Amounts go through the units formatter, and only minutes and SMS are uppercased; the
         * data text is left as the formatter returns it.
         */
        fun buildPlanDetails(planDetails: PlanDetailsResponse, unitsFormatter: LordeLioFormatter): PlanDetails {
            val dataString = unitsFormatter.convert(BucketType.DATA, BigDecimal.valueOf(planDetails.dataAmount),true)
            val call = unitsFormatter.convert(BucketType.MIN, BigDecimal.valueOf(planDetails.callAmount),true).uppercase()
            val sms = unitsFormatter.convert(BucketType.SMS, BigDecimal.valueOf(planDetails.smsAmount),true).uppercase()
            // With a discount, the shown price is the discount price, falling back to an empty
            // string. oldPrice always wraps the regular monthly price in strike tags, even when
            // there is no discount.
            val price = if (planDetails.hasDiscountPrice) {
                FormatUtils.formatEuroOrDefault(planDetails.discountPrice, "")
            } else {
                FormatUtils.formatEuro(planDetails.monthlyPrice)
            }
            val oldPrice = "<strike>" + FormatUtils.formatEuro(planDetails.monthlyPrice) + "</strike>"

            // Null or empty items are skipped, and items 1 to 3 each get two trailing newlines
            // while item 4 gets none. For example, items A, null, C, D give A, two newlines, C,
            // two newlines, D; without item 4 the text ends in two newlines.
            var packageInfoString = ""
            if (!planDetails.packageInformationItem1.isNullOrEmpty()) {
                var packageItem = planDetails.packageInformationItem1
                packageItem += "\n\n"

                packageInfoString += packageItem
            }
            if (!planDetails.packageInformationItem2.isNullOrEmpty()) {
                var packageItem = planDetails.packageInformationItem2
                packageItem += "\n\n"

                packageInfoString += packageItem
            }
            if (!planDetails.packageInformationItem3.isNullOrEmpty()) {
                var packageItem = planDetails.packageInformationItem3
                packageItem += "\n\n"

                packageInfoString += packageItem
            }
            if (!planDetails.packageInformationItem4.isNullOrEmpty()) {
                val packageItem = planDetails.packageInformationItem4

                packageInfoString += packageItem
            }

            return PlanDetails(
                planDetails.id.toLong(),
                planDetails.name,
                dataString,
                call,
                sms,
                price,
                oldPrice,
                planDetails.hasDiscountPrice,
                planDetails.bindingAgreement,
                planDetails.bindingAgreementText,
                packageInfoString
            )
        }

        /**
         * Every amount here is optional, and a null amount becomes an empty string rather than a
         * formatted zero. Unlike buildPlanDetails, SMS texts are not uppercased; only minutes are.
         */
        fun buildPlanList(plans: List<EvlaRenResponse>, unitsFormatter: LordeLioFormatter): List<PlanListItem> {
            return plans.map { plan ->
                val dataEuString = plan.dataAmountEu?.let {
                    unitsFormatter.convert(BucketType.DATA, BigDecimal.valueOf(it),true)
                }.orEmpty()
                val callEu = plan.callAmountEu?.let {
                    unitsFormatter.convert(BucketType.MIN, BigDecimal.valueOf(it),true).uppercase()
                }.orEmpty()
                val smsEuString = plan.smsAmountEu?.let {
                    unitsFormatter.convert(BucketType.SMS, BigDecimal.valueOf(it),true)
                }.orEmpty()
                // Uses the same price rule as buildPlanDetails, except that the struck-through old
                // price always uses plan.price.
                val price = if (plan.hasDiscountPrice) {
                    FormatUtils.formatEuroOrDefault(plan.discountPrice, "")
                } else {
                    FormatUtils.formatEuro(plan.price)
                }
                val oldPriceEU = "<strike>" + FormatUtils.formatEuro(plan.price) + "</strike>"

                val smsString = plan.smsAmount?.let {
                    unitsFormatter.convert(BucketType.SMS, BigDecimal.valueOf(it),true)
                }.orEmpty()
                val dataString = plan.dataAmount?.let {
                    unitsFormatter.convert(BucketType.DATA, BigDecimal.valueOf(it),true)
                }.orEmpty()
                val callString = plan.callAmount?.let {
                    unitsFormatter.convert(BucketType.MIN, BigDecimal.valueOf(it),true).uppercase()
                }.orEmpty()

                // Joins the package texts the same way as buildPlanDetails: separators follow
                // items 1 to 3, and none follows item 4.
                var packageInfoString = ""
                if (!plan.packageInformationItem1.isNullOrEmpty()) {
                    var packageItem = plan.packageInformationItem1
                    packageItem += "\n\n"

                    packageInfoString += packageItem
                }
                if (!plan.packageInformationItem2.isNullOrEmpty()) {
                    var packageItem = plan.packageInformationItem2
                    packageItem += "\n\n"

                    packageInfoString += packageItem
                }
                if (!plan.packageInformationItem3.isNullOrEmpty()) {
                    var packageItem = plan.packageInformationItem3
                    packageItem += "\n\n"

                    packageInfoString += packageItem
                }
                if (!plan.packageInformationItem4.isNullOrEmpty()) {
                    val packageItem = plan.packageInformationItem4

                    packageInfoString += packageItem
                }

                // The home amounts are passed as sms, data, call, and the EU amounts as data,
                // call, sms. The twelfth argument is always an empty string.
                PlanListItem(
                    plan.id,
                    plan.name,
                    smsString,
                    dataString,
                    callString,
                    dataEuString,
                    callEu,
                    smsEuString,
                    price,
                    oldPriceEU,
                    plan.hasDiscountPrice,
                    "",
                    packageInfo = packageInfoString,
                )
            }
        }
    }

    /** Load the current plan and details of the plan chosen for ordering. */
    fun getPlanChangeOptions(id: Long): Single<Pair<BtActivePricePlan, PlanDetailsResponse>> {
        // Single.fromObservable fails with an error if the current plan stream completes empty or
        // emits more than one item.
        val currentPlan = Single.fromObservable(currentPlanModel.fetchData())
        val planToOrder = availablePlansModel.planById(id)
        // Both sources are subscribed. The pair is emitted once each source has produced its
        // value, and an error from either one fails the result.
        return Single.zip(currentPlan, planToOrder, PlanPairFunction)
    }

    fun loadBinding(): Single<PlanBinding> {
        // Unlike loadPlans and getPlanChangeOptions, this applies the app's subscribe and observe
        // schedulers. The binding stream must emit exactly one item.
        return Single.fromObservable(bindingModel.fetchData())
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
    }

    fun loadPlans(): Single<PlansData> {
        // firstOrError keeps only the first response and errors on an empty stream. The offers
        // become list items, paired with orderIsPending.
        return availablePlansModel.fetchData()
            .firstOrError()
            .map { response -> buildPlanList(response.offers, unitsFormatter) to response.orderIsPending }
            .map(PlanListToModel)
    }

    /** Execute an order for this new plan. */
    fun orderPlan(id: Long): Completable {
        // The cache removal is subscribed only after the order completes. A failed order therefore
        // errors the Completable and skips the removal.
        return orderingRepository.orderPlan(id)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .andThen(Completable.fromObservable(availablePlansModel.removeFromCache()))
    }

    /**
     * Keeps the zipped results in a fixed order: the current plan first, then the chosen plan.
     */
    private object PlanPairFunction : (BtActivePricePlan, PlanDetailsResponse) -> Pair<BtActivePricePlan, PlanDetailsResponse> {
        override fun invoke(
            currentPlan: BtActivePricePlan,
            selectedPlan: PlanDetailsResponse
        ): Pair<BtActivePricePlan, PlanDetailsResponse> {
            return currentPlan to selectedPlan
        }
    }

    private object PlanListToModel : (Pair<List<PlanListItem>, Boolean>) -> PlansData {
        override fun invoke(pair: Pair<List<PlanListItem>, Boolean>): PlansData {
            val (items, isPending) = pair
            return PlansData(items, isPending)
        }
    }
}
