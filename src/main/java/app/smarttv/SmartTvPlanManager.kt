/*
 * Manages Smart TV plans on top of a repository: it lists active plans with offers, cancels and
 * orders plans, and loads binding info and offer details. getActivePlansWithOffers runs three
 * repository calls together. It sends their results through the companion's builders and adds the
 * derived add-ons before returning a SmartTvResult. Cancelling a non-add-on plan checks the offers
 * first and returns a winback offer in place of cancelling when one exists. Offer details are
 * paired with the alias whose msisdn matches the account's active msisdn.
 */
package app.smarttv

import android.content.res.Resources
import app.account.AccountStore
import io.reactivex.Completable
import io.reactivex.Single
import lv.tele2.app.entities.OptionalResult
import lv.tele2.app.entities.PendingPlan
import lv.tele2.app.entities.smarttv.SmartTvActivePlan
import lv.tele2.app.entities.smarttv.SmartTvActivePlansResponse
import lv.tele2.app.entities.smarttv.SmartTvAddOn
import lv.tele2.app.entities.smarttv.SmartTvBindingInfo
import lv.tele2.app.entities.smarttv.SmartTvOffer
import lv.tele2.app.entities.smarttv.SmartTvOfferDetails
import lv.tele2.app.entities.smarttv.SmartTvOffersResponse
import lv.tele2.app.entities.smarttv.SmartTvPlanData
import lv.tele2.app.utils.DateUtils
import lorranex.LorraNexModel
import org.joda.time.format.DateTimeFormatter

class SmartTvPlanManager(
    private val repository: SmartTvRepository,
    private val msisdnModel: LorraNexModel,
    private val accountHelper: AccountStore,
    private val resources: Resources
) {
    /**
     * Intermediate result of buildActivePlans; add-ons are derived from it afterwards.
     */
    data class ActivePlansAndOffers(
        val active: List<SmartTvActivePlan>,
        val offers: List<SmartTvOffer>,
        val isOrderPending: Boolean
    )

    /**
     * Either the plan was cancelled, or a winback offer was returned and nothing was cancelled.
     */
    sealed class PlanCancelResult
    object PlanCancelResultSuccess : PlanCancelResult()
    data class PlanCancelResultWinback(val offer: SmartTvOffer) : PlanCancelResult()

    fun cancelPlanById(offerId: String) =
        repository.cancelSmartTvPlan(offerId)

    // Add-ons are cancelled right away; other plans first get a winback offer if one exists
    fun cancelPlan(offerId: String, isAddOn: Boolean)
            : Single<PlanCancelResult> {
        if (isAddOn) return repository.cancelSmartTvPlan(offerId).andThen(Single.just(PlanCancelResultSuccess))

        /**
         * Only the first winback offer is used; the cancel request is made only when the offers
         * response has no winback offer.
         */
        return repository.getOffers().flatMap { response ->
            response.offers.firstOrNull { offer -> offer.isWinback() }
                ?.let { winback -> Single.just(PlanCancelResultWinback(SmartTvOffer.fromResponse(winback))) }
                ?: repository.cancelSmartTvPlan(offerId).andThen(Single.just(PlanCancelResultSuccess))
        }
    }

    fun getActivePlansWithOffers(): Single<SmartTvResult> {
        // zip waits for all three sources; an error in any of them fails the whole result.
        return Single.zip(
            repository.getActivePlans(),
            repository.getOffers(),
            repository.getPendingAddOnId()
        ) { activePlans, offers, pendingAddOnId ->
            val result = buildActivePlans(activePlans, offers, resources,
                DateUtils.isoLocalFormatter, DateUtils.dotDateFormatter)
            Pair(result, pendingAddOnId) }
            .flatMap { (aos, pendingAddOnOption) ->
                return@flatMap Single.just(SmartTvResult(aos.active, buildAddOns(aos.active, aos.offers),
                    aos.offers, aos.isOrderPending,
                    (pendingAddOnOption as? OptionalResult.Value<PendingPlan>)?.data))
        }
    }

    companion object SmartTvPlanMapper {
        fun buildActivePlans(activeResponse: SmartTvActivePlansResponse,
                             offersResponse: SmartTvOffersResponse, resources: Resources,
                             dtFormatterIn: DateTimeFormatter, dtFormatterOut: DateTimeFormatter)
                : ActivePlansAndOffers {
            val active = activeResponse.active.map { apiPlan -> SmartTvActivePlan.fromOfferResponse(apiPlan, resources, dtFormatterIn, dtFormatterOut) }
            // Winback offers are left out of the listing; cancelPlan is the only place that
            // returns them.
            val offers = offersResponse.offers.filter { offer -> !offer.isWinback() }
                .map { offerResponse -> SmartTvOffer.fromResponse(offerResponse) }

            // The order counts as pending if either response flags it, e.g. active=false and
            // offers=true gives true.
            val orderPending = activeResponse.orderIsPending || offersResponse.orderIsPending
            return ActivePlansAndOffers(active, offers, orderPending)
        }

        fun buildAddOns(active: List<SmartTvActivePlan>, offers: List<SmartTvOffer>)
                : List<SmartTvAddOn> {
            val activeAddOns = active.filter { plan -> plan.type.isAddOn }
                .map { plan -> SmartTvAddOn.fromActivePlan(plan) }

            val offerAddOns = offers.filter { offer -> offer.isAddOn }
                .map { offer -> SmartTvAddOn.fromOffer(offer) }

            // Active add-ons come first, then offered ones; nothing is deduplicated, so an add-on
            // present in both lists appears twice.
            return activeAddOns + offerAddOns
        }

        /**
         * Maps the add-on flag to the section name that orderPlan sends with an order.
         */
        fun sectionKey(isAddOn: Boolean) = if (isAddOn) "addOns" else "services"
    }

    fun getBindingInfo(planData: SmartTvPlanData)
            : Single<SmartTvBindingInfo> {
        // The penalty comes from the repository. Title, price and contract end date come from the
        // given plan data.
        return repository.getBindingInfo(planData.id)
            .map { bindingData ->
                SmartTvBindingInfo.create(bindingData.penalty,
                    planData.contractEndDate, planData.title, planData.priceText, DateUtils.dotDateFormatter) }
    }

    fun getOfferDetails(offerId: String, sectionKey: String?)
            : Single<SmartTvOfferDetails> {
        return Single.zip(
            repository.getOfferDetails(offerId, sectionKey),
            msisdnModel.fetchData().firstOrError()
        ) { offerDetails, aliases -> Pair(offerDetails, aliases) }
            .map { (offerDetails, aliases) ->
                val lorraNex = aliases.first { it.msisdn == accountHelper.getActiveMsisdn() }
                SmartTvOfferDetails.fromResponse(offerDetails, lorraNex)
            }
    }

    fun orderPlan(offerId: String, isAddOn: Boolean, orderEmail: String)
            : Completable {
        return repository.orderSmartTvPlan(offerId, sectionKey(isAddOn), orderEmail)
    }

    /**
     * Combined view built by getActivePlansWithOffers. pendingAddOnId holds the pending plan, or
     * null.
     */
    data class SmartTvResult(val activePlans: List<SmartTvActivePlan>,
                             val addOns: List<SmartTvAddOn>,
                             val offers: List<SmartTvOffer>,
                             val isOrderPending: Boolean,
                             val pendingAddOnId: PendingPlan?)
}
