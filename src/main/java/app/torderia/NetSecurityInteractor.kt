/*
 * Wraps the network-security repository for the UI layer, turning raw responses into display
 * entities for rules, domain lists, incidents, notification settings, filters, plans and offers.
 * Most methods make one repository call and map its result. getOverviewData is the exception: it
 * chains getActivePlans, getOffers and sometimes getIncidentsOverall, then folds them into one of
 * three OverviewResult shapes. The active MSISDN and Resources are read only while building
 * results and are never stored between calls.
 */
package app.torderia

import android.content.res.Resources
import app.account.AccountStore
import app.ui.torderia.ListType
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Optional
import lv.tele2.app.entities.OffersUtils
import lv.tele2.app.entities.torderia.NetSecurityActivePlan
import lv.tele2.app.entities.torderia.NetSecurityAlertSettingsResponse
import lv.tele2.app.entities.torderia.NetSecurityDomain
import lv.tele2.app.entities.torderia.NetSecurityDomains
import lv.tele2.app.entities.torderia.NetSecurityFilter
import lv.tele2.app.entities.torderia.NetSecurityFilterType
import lv.tele2.app.entities.torderia.NetSecurityIncidentsOverall
import lv.tele2.app.entities.torderia.NetSecurityIncidentsUser
import lv.tele2.app.entities.torderia.NetSecurityNotificationSettings
import lv.tele2.app.entities.torderia.NetSecurityOffer
import lv.tele2.app.entities.torderia.NetSecurityReportSettingsResponse
import lv.tele2.app.entities.torderia.NetSecurityRule
import lv.tele2.app.entities.torderia.NetSecurityRuleInterval
import lv.tele2.app.entities.torderia.NetSecurityRulesDto
import lv.tele2.app.utils.CountryNameResolver
import lv.tele2.app.utils.DateUtils

/**
 * The account store is used only to read the active MSISDN when building the overview. Resources
 * are passed to the filter and plan mappers.
 */
class NetSecurityInteractor(
    private val repository: NetSecurityRepository,
    private val accountHelper: AccountStore,
    private val resources: Resources,
    private val localeHelper: CountryNameResolver,
) {
    //region [[ Rules ]]

    fun getRules(msisdn: String): Single<Optional<NetSecurityRule>> {
        // The rules response is reduced to at most one rule by mapRulesResponse, so an empty
        // response gives Optional.empty rather than an error.
        return repository
            .getRules(msisdn)
            .map { mapRulesResponse(it) }
    }

    /**
     * The interval is converted to a request before sending, and the response is reduced to its
     * first rule just as in getRules.
     */
    fun addRule(msisdn: String, rule: NetSecurityRuleInterval): Single<Optional<NetSecurityRule>> {
        return repository
            .addRule(msisdn, rule.toRuleIntervalRequest())
            .map { mapRulesResponse(it) }
    }

    fun removeRule(
        msisdn: String,
        rule: NetSecurityRuleInterval
    ): Single<Optional<NetSecurityRule>> {
        // Removal uses the same interval-to-request conversion as addRule, and its response is
        // mapped the same way.
        return repository
            .removeRule(msisdn, rule.toRuleIntervalRequest())
            .map { mapRulesResponse(it) }
    }

    fun editRule(
        msisdn: String,
        oldRule: NetSecurityRuleInterval,
        newRule: NetSecurityRuleInterval
    ): Single<Optional<NetSecurityRule>> {
        // The old interval and its replacement are sent together in one call, in that order.
        return repository
            .editRule(
                msisdn,
                oldRule.toRuleIntervalRequest(),
                newRule.toRuleIntervalRequest(),
            )
            .map { mapRulesResponse(it) }
    }

    //endregion

    //region [[ Domains ]]

    fun getAllDomains(): Single<NetSecurityDomains> {
        // zip subscribes to both list requests and emits only when both succeed; if either fails,
        // the whole Single fails. The blacklist result is always passed to fromResponse first and
        // the whitelist result second.
        return Single.zip(
            repository.getDomainPermissions(ListType.BLACKLIST),
            repository.getDomainPermissions(ListType.WHITELIST)
        ) { blockedDomains, whiteListedDomains ->
            blockedDomains to whiteListedDomains
        }
            .map { (blockedDomains, whiteListedDomains) ->
                NetSecurityDomains.fromResponse(blockedDomains, whiteListedDomains)
            }
    }

    /**
     * Each returned domain is tagged with the list type that was requested, so the caller can
     * later add or remove it from the same list.
     */
    fun getDomains(permissionType: ListType): Single<List<NetSecurityDomain>> {
        return repository.getDomainPermissions(permissionType)
            .map { domainsResponse ->
                domainsResponse.map { domain ->
                    NetSecurityDomain(permissionType, domain)
                }
            }
    }

    fun addDomain(domain: NetSecurityDomain): Completable {
        // Only the domain's title and list type are sent, not the whole object.
        return repository.requestDomainPermission(domain.title, domain.permissionType)
    }

    fun removeDomain(domain: NetSecurityDomain): Completable {
        // Unlike addDomain, the whole domain object is handed to the repository.
        return repository.revokeDomainPermission(domain)
    }

    fun addToWhitelist(domain: String): Completable {
        // A shortcut for addDomain with the list type fixed to WHITELIST, taking a bare domain
        // string.
        return repository.requestDomainPermission(domain, ListType.WHITELIST)
    }

    //endregion

    //region [[ Incidents ]]

    fun getIncidentsForUser(msisdn: String): Single<NetSecurityIncidentsUser> {
        // Timestamps are parsed with the shared ISO-local and UTC-offset formatters, and country
        // codes are turned into display names by the locale helper as the mapper needs them.
        return repository
            .getUserIncidents(msisdn)
            .map { incidentsResponse ->
                NetSecurityIncidentsUser.fromResponse(
                    incidentsResponse,
                    DateUtils.isoLocalFormatter,
                    DateUtils.utcOffsetFormatter,
                    { localeHelper.getCountryName(it) },
                )
            }
    }

    fun getIncidentsOverall(): Single<NetSecurityIncidentsOverall> {
        // Returned as is, with no mapping, because the repository already yields the entity type.
        return repository.getIncidentsOverall()
    }

    //endregion

    //region [[ Notifications ]]

    fun getNotificationSettings(): Single<NetSecurityNotificationSettings> {
        // Reading and both setters share the same mapper, so the UI always gets settings in one
        // shape.
        return repository.getNotificationSettings()
            .map {
                NetSecurityNotificationSettings.fromResponse(
                    it,
                )
            }
    }

    fun setAlertSettings(settings: NetSecurityAlertSettingsResponse): Single<NetSecurityNotificationSettings> {
        // The settings that come back from the save are mapped and returned, so the caller does
        // not need to read them again.
        return repository.setAlertSetting(settings)
            .map {
                NetSecurityNotificationSettings.fromResponse(
                    it,
                )
            }
    }


    fun setReportSettings(settings: NetSecurityReportSettingsResponse): Single<NetSecurityNotificationSettings> {
        // Mirrors setAlertSettings but for report settings.
        return repository.setReportSettings(settings)
            .map {
                NetSecurityNotificationSettings.fromResponse(
                    it,
                )
            }
    }

    //endregion

    //region [[ Filters ]]

    fun toggleFilter(
        msisdn: String,
        type: NetSecurityFilterType,
        enabled: Boolean
    ): Single<List<NetSecurityFilter>> {
        // The filter list is read only after setFilter completes; if setFilter fails, the Single
        // fails and no filters are read. The callable's result, each entry mapped with Resources,
        // becomes the emitted list.
        return repository.setFilter(msisdn, type, enabled)
            .toSingle {
                repository.getFilters().map { NetSecurityFilter.fromResponse(it, resources) }
            }
    }

    fun getFilters(msisdn: String): Single<FiltersResult> {
        // The number shown beside the filters is the formatted form of the same MSISDN the filters
        // were fetched for.
        return repository.getFilters(msisdn)
            .map { filters ->
                FiltersResult(
                    filters = filters.map { filter ->
                        NetSecurityFilter.fromResponse(
                            filter,
                            resources,
                        )
                    },
                    number = OffersUtils.formatNumber(msisdn),
                )
            }
    }

    //endregion

    //region [[ Overview ]]

    /**
     * Data to populate Overview screen
     *
     * [OverviewResultActivePlans] has an active plan ([NetSecurityActivePlan]) OR
     * an offer to activate a plan ([NetSecurityOffer]]).
     *
     * [OverviewResultActivePlans] MAY also have other plans for non-active MSISDNs.
     *
     * [OverviewResultEmpty] means there are no plans, no pending order and no offers.
     *
     * [OverviewResultOffers] holds the first offer and the overall incidents.
     */
    fun getOverviewData(): Single<OverviewResult> {
        // Plans are always fetched first, because their result picks which other requests run.
        return getActivePlans()
            .flatMap { plansResult ->
                when {
                    // In this branch incidents are never fetched; only offers are loaded, to fill
                    // in the user's slot.
                    plansResult.plans.isNotEmpty() || plansResult.isOrderPending -> {
                        // If user has active plans (curent or for others) or
                        // a plan purchase order is in progress,
                        // we show the plans
                        getOffers()
                            .map { offersResult ->
                                OverviewResultActivePlans.create(
                                    offersResult = offersResult,
                                    plansResult = plansResult,
                                    activeMsisdn = accountHelper.activeMsisdn,
                                    resources = resources,
                                )
                            }
                    }

                    else -> {
                        // otherwise display an offer plan purchase or incidents
                        val incidentsObservable = getIncidentsOverall()
                        // Both requests start when zip subscribes, and the overview fails if
                        // either fails.
                        val offersObservable = getOffers()

                        // For example, no plans and no pending plan order, offers [O1, O2] gives
                        // OverviewResultOffers with O1. An empty offer list gives
                        // OverviewResultEmpty even when incidents were loaded.
                        Single.zip(
                            incidentsObservable,
                            offersObservable
                        ) { incidents, offers ->
                            incidents to offers
                        }
                            .map { (incidents, offers) ->
                                val firstOffer = offers.offers.firstOrNull()

                                // Only the first offer is ever shown; any later offers are
                                // dropped.
                                if (firstOffer == null) {
                                    OverviewResultEmpty
                                } else {
                                    // Here the pending flag comes from the offers response, not
                                    // from the plans response.
                                    OverviewResultOffers(
                                        offer = firstOffer,
                                        isOrderPending = offers.isOrderPending,
                                        incidents = incidents
                                    )
                                }
                            }
                    }
                }
            }
    }

    /**
     * Sealed, so a when over the result can cover the three cases without an else branch.
     */
    sealed class OverviewResult

    data class OverviewResultOffers(
        val offer: NetSecurityOffer,
        val isOrderPending: Boolean,
        val incidents: NetSecurityIncidentsOverall,
    ) : OverviewResult()

    /**
     * [userPlan] is the plan of the active MSISDN, or the pending offer shown as a plan.
     * [otherUserPlans] are the remaining plans.
     */
    data class OverviewResultActivePlans(
        val userPlan: NetSecurityActivePlan?,
        val offer: NetSecurityOffer?,
        val otherUserPlans: List<NetSecurityActivePlan>,
        val isOrderPending: Boolean,
    ) : OverviewResult() {
        companion object {
            /**
             * For example, with active MSISDN A and plans [A1, B1], userPlan is A1, offer is null
             * and otherUserPlans is [B1]. With only [B1] and a pending offer order, userPlan is
             * the first offer shown as a plan, offer is null and otherUserPlans is [B1]. With
             * neither, userPlan is null and offer is the first offer.
             */
            fun create(
                offersResult: OffersAndStatus,
                plansResult: PlansWithStatus,
                activeMsisdn: String,
                resources: Resources,
            ): OverviewResultActivePlans {
                // Only the first plan whose MSISDN matches the active one is treated as the user's
                // own.
                val activePlan = plansResult.plans.firstOrNull { it.msisdn == activeMsisdn }
                val existingOffer = when {
                    activePlan != null -> null
                    // A pending order hides the offer, because the pending offer is shown as
                    // userPlan instead.
                    offersResult.isOrderPending -> null
                    else -> offersResult.offers.firstOrNull()
                }
                val userPlan = when {
                    activePlan != null -> activePlan

                    // pending order, but no active plan
                    offersResult.isOrderPending -> offersResult.offers.firstOrNull()
                        ?.asActivePlan(
                            true,
                            activeMsisdn,
                            resources,
                        )

                    else -> null
                }

                // List minus removes the first element equal to userPlan. A plan converted from an
                // offer is normally not in the list, so every plan stays.
                val otherPlans = userPlan
                    ?.let { plansResult.plans - it }
                    ?: plansResult.plans

                // isOrderPending comes from the plans response, while the choice of userPlan above
                // used the offers response's flag.
                return OverviewResultActivePlans(
                    userPlan = userPlan,
                    offer = existingOffer,
                    otherUserPlans = otherPlans,
                    isOrderPending = plansResult.isOrderPending,
                )
            }
        }
    }

    /**
     * A singleton, since an empty overview carries no data.
     */
    object OverviewResultEmpty : OverviewResult()

    //endregion

    //region [[ Plans ]]

    /**
     * Data of all plans (not including offers)
     */
    fun getActivePlans(): Single<PlansWithStatus> {
        /**
         * sortedByDescending on a Boolean puts true first and is stable, so plans that are not
         * pending come before pending ones in their original order. For example, [P1 pending, A1,
         * P2 pending] becomes [A1, P1, P2].
         */
        return repository
            .getActivePlans()
            .map { response ->
                val plans = response.active.map { dto ->
                    NetSecurityActivePlan.fromResponse(dto, resources)
                }
                    .sortedByDescending { !it.isOrderPending }
                PlansWithStatus(
                    plans = plans,
                    isOrderPending = response.isCurrentOrderPending,
                )
            }
    }

    /**
     * isOrderPending is the response-wide current-order flag, separate from each plan's own
     * pending flag.
     */
    data class PlansWithStatus(
        val plans: List<NetSecurityActivePlan>,
        val isOrderPending: Boolean,
    )


    fun getOffers(): Single<OffersAndStatus> {
        /**
         * Offers keep the repository's order, which decides the "first offer" used by the
         * overview.
         */
        return repository.getOffers()
            .map { response ->
                val offers = response.offers.map { dto ->
                    NetSecurityOffer.fromResponse(
                        dto,
                    )
                }
                // The pending flag is copied from the response's orderIsPending field.
                OffersAndStatus(
                    offers = offers,
                    isOrderPending = response.orderIsPending,
                )
            }
    }

    data class OffersAndStatus(
        val offers: List<NetSecurityOffer>,
        val isOrderPending: Boolean,
    )

    fun orderPlan(planId: String, msisdn: String): Completable {
        /**
         * Completes or fails with the repository call; no state is refreshed here, so callers
         * reload the plans themselves.
         */
        return repository.activatePlan(planId, msisdn)
    }

    fun cancelPlan(planId: String, msisdn: String): Completable {
        // Like orderPlan, this passes straight through to the repository.
        return repository.cancelPlan(planId, msisdn)
    }

    //endregion

    data class FiltersResult(
        val filters: List<NetSecurityFilter>,
        val number: String
    )

    companion object {
        /**
         * Shared by every rule method: the response is read as a sequence, only its first element
         * is mapped, and any later elements are dropped. An empty response maps to Optional.empty.
         */
        fun mapRulesResponse(response: NetSecurityRulesDto): Optional<NetSecurityRule> {
            val rule = response.firstOrNull()?.let { NetSecurityRule.fromResponse(it) }
            return Optional.ofNullable(rule)
        }
    }
}
