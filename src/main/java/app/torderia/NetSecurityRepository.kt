/*
 * Wraps the customer service API for a network security feature: notification and report settings,
 * content filters, time-based filter exception rules, domain permission lists, plans and
 * incidents. Most calls take the account number from the account store, and the msisdn either from
 * the active one or from the caller. Three caches (notification settings, filters, rules) are
 * filled by the fetch methods and read by the update methods, so each update needs its matching
 * fetch to have succeeded first. Rule and settings updates send the whole edited object, then
 * fetch it again and emit the server's copy.
 */
package app.torderia

import api.CustomerServiceApi
import app.account.AccountStore
import app.prefs2.AppPreferences
import app.ui.torderia.ListType
import io.reactivex.Completable
import io.reactivex.Single
import lv.tele2.app.entities.torderia.NetSecurityActivePlansResponse
import lv.tele2.app.entities.torderia.NetSecurityAlertSettingsResponse
import lv.tele2.app.entities.torderia.NetSecurityDomain
import lv.tele2.app.entities.torderia.NetSecurityDomainPermissionRequest
import lv.tele2.app.entities.torderia.NetSecurityFilterType
import lv.tele2.app.entities.torderia.NetSecurityFiltersResponse
import lv.tele2.app.entities.torderia.NetSecurityFiltersResponseItem
import lv.tele2.app.entities.torderia.NetSecurityIncidentsOverall
import lv.tele2.app.entities.torderia.NetSecurityIncidentsResponse
import lv.tele2.app.entities.torderia.NetSecurityNotificationSettingsResponse
import lv.tele2.app.entities.torderia.NetSecurityOffersResponse
import lv.tele2.app.entities.torderia.NetSecurityReportSettingsResponse
import lv.tele2.app.entities.torderia.NetSecurityRuleIntervalDto
import lv.tele2.app.entities.torderia.NetSecurityRuleType
import lv.tele2.app.entities.torderia.NetSecurityRulesDto
import lv.tele2.app.entities.torderia.NetSecurityRulesDtoItem

/**
 * Keeps mutable caches across calls, so an update only sees what an earlier fetch on this same
 * instance stored.
 */
class NetSecurityRepository(
    private val api: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val sharedPrefs: AppPreferences,
    private val userIncidentsModel: UserSecurityIncidentsModel
) {

    /**
     * Null until getNotificationSettings succeeds; both settings setters refuse to run while it is
     * null.
     */
    private var notificationSettings: NetSecurityNotificationSettingsResponse? = null

    /**
     * Replaced on each successful getFilters(msisdn) and after setFilter completes; empty before
     * any fetch.
     */
    private var filters = emptyList<NetSecurityFiltersResponseItem>()
    /**
     * Set by getRules and the three rule edits; holds the last fetched list, for whichever msisdn
     * was used.
     */
    private var rules = emptyList<NetSecurityRulesDtoItem>()

    /**
     * Caches the result only on success, so a failed fetch leaves the older value in place.
     */
    fun getNotificationSettings(): Single<NetSecurityNotificationSettingsResponse> {
        return api.getNetSecurityNotificationSettings(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn
        ).doOnSuccess { notificationSettings = it }
    }

    /**
     * Sends the long name of the language saved in preferences along with the account and active
     * msisdn.
     */
    fun getOffers(): Single<NetSecurityOffersResponse> {
        return api.getNetSecurityOffers(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn,
            sharedPrefs.language.longName
        )
    }

    fun getIncidentsOverall(): Single<NetSecurityIncidentsOverall> {
        return api.getNetSecurityIncidentsOverall(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn
        )
    }

    /**
     * Unlike the settings fetch, takes the msisdn from the caller; the cached list is what the
     * rule edits build their request from.
     */
    fun getRules(msisdn: String): Single<NetSecurityRulesDto> {
        return api.getFilterExceptions(
            accountNo = accountHelper.accountNumber,
            msisdn = msisdn
        ).doOnSuccess { rules = it }
    }

    /**
     * The plan id is sent as the value-added service id; nothing local is cached or refreshed
     * afterwards.
     */
    fun cancelPlan(planId: String, msisdn: String): Completable {
        return api.cancelNetSecurityVas(
            accountNo = accountHelper.accountNumber,
            msisdn = msisdn,
            vasId = planId
        )
    }

    /**
     * Sends the domain's permission type title as the list name and its own title as the domain.
     */
    fun revokeDomainPermission(domain: NetSecurityDomain): Completable {
        return api.deleteDomainPermission(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn,
            domain.permissionType.title,
            domain.title
        )
    }

    /**
     * The request is built when this method is called, not on subscription, from the cached rules;
     * for example cached intervals [a, b] and interval a send one entertainment item with [b].
     * After the update completes, the rules are fetched again and emitted.
     */
    fun removeRule(msisdn: String, interval: NetSecurityRuleIntervalDto): Single<NetSecurityRulesDto> {
        val updatedRules = RulesHelper.addInterval(rules, interval)

        return api.updateFilterExceptions(
            accountNo = accountHelper.accountNumber,
            msisdn = msisdn,
            request = updatedRules
        ).andThen(getRules(msisdn)).doOnSuccess { rules = it }
    }

    /**
     * Without an earlier successful getNotificationSettings, emits IllegalStateException and makes
     * no network call. Only alertSettings is replaced, so the cached report settings are sent back
     * unchanged.
     */
    fun setAlertSetting(settings: NetSecurityAlertSettingsResponse): Single<NetSecurityNotificationSettingsResponse> {
        val currentSettings = notificationSettings ?: return Single.error(IllegalStateException("Data was not fetched before setting it"))

        val response = currentSettings.copy(alertSettings = settings)

        return api.updateNetSecurityNotificationSettings(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn,
            response
        ).andThen(getNotificationSettings()).doOnSuccess { notificationSettings = it }
    }

    /**
     * Same flow as setAlertSetting, but only reportSettings is replaced and the cached alert
     * settings are sent unchanged.
     */
    fun setReportSettings(settings: NetSecurityReportSettingsResponse): Single<NetSecurityNotificationSettingsResponse> {
        val currentSettings = notificationSettings ?: return Single.error(IllegalStateException("Data was not fetched before setting it"))

        val response = currentSettings.copy(reportSettings = settings)

        return api.updateNetSecurityNotificationSettings(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn,
            response
        ).andThen(getNotificationSettings()).doOnSuccess { notificationSettings = it }
    }

    /**
     * Expects getFilters(msisdn) to have cached an item whose type equals the filter type's title.
     * The edited copy is built at call time and becomes the cache only when the server call
     * completes, so a failed call keeps the old filters.
     */
    fun setFilter(msisdn: String, type: NetSecurityFilterType, isEnabled: Boolean): Completable {
        val indexOfOld = filters.indexOfFirst { it.type == type.title }
        val filtersClone = filters.toMutableList()
        filtersClone[indexOfOld] = filters[indexOfOld].copy(enabled = isEnabled)

        // Every cached filter is sent, the edited one included, not just the changed entry.
        return api.updateNetSecurityFilters(
            accountHelper.accountNumber,
            msisdn,
            NetSecurityFiltersResponse().also { it.addAll(filtersClone) }
        ).doOnComplete { filters = filtersClone }
    }

    /**
     * The type's title picks which list the domain joins; the domain string is wrapped in the
     * request body.
     */
    fun requestDomainPermission(domain: String, type: ListType): Completable {
        return api.addDomainPermission(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn,
            type.title,
            NetSecurityDomainPermissionRequest(domain)
        )
    }

    /**
     * Uses the default entertainment type; cached intervals [a] and interval b send one item with
     * [a, b], and an interval already present is appended again.
     */
    fun addRule(msisdn: String, interval: NetSecurityRuleIntervalDto): Single<NetSecurityRulesDto> {
        val updatedRules = RulesHelper.addIntervalOfType(rules, interval)

        return api.updateFilterExceptions(
            accountNo = accountHelper.accountNumber,
            msisdn = msisdn,
            request = updatedRules
        ).andThen(getRules(msisdn)).doOnSuccess { rules = it }
    }

    fun activatePlan(planId: String, msisdn: String): Completable {
        return api.orderNetSecurityVas(
            accountNo = accountHelper.accountNumber,
            msisdn = msisdn,
            vasId = planId
        )
    }

    /**
     * Needs at least one cached rule item. minus drops only the first equal interval and newRule
     * goes to the end, so [a, b, c] with old a and new d becomes [b, c, d]; if oldRule is absent,
     * newRule is just appended.
     */
    fun editRule(msisdn: String, oldRule: NetSecurityRuleIntervalDto, newRule: NetSecurityRuleIntervalDto): Single<NetSecurityRulesDto> {
        val singleType = rules.first()
        val intervals = singleType.intervals.minus(oldRule).plus(newRule)
        val updatedRules = arrayListOf(NetSecurityRulesDtoItem(NetSecurityRuleType.ENTERTAINMENT.externalTitle, intervals))

        return api.updateFilterExceptions(
            accountNo = accountHelper.accountNumber,
            msisdn = msisdn,
            request = updatedRules
        ).andThen(getRules(msisdn)).doOnSuccess { rules = it }
    }

    fun getActivePlans(): Single<NetSecurityActivePlansResponse> {
        return api.getActiveNetSecurityPlans(
            accountNo = accountHelper.accountNumber,
            msisdn = accountHelper.activeMsisdn,
            language = sharedPrefs.language.longName
        )
    }

    /**
     * Returns the cached list with no network call.
     */
    fun getFilters() = filters

    fun getDomainPermissions(permissionType: ListType): Single<List<String>> {
        return api.getDomainPermissions(
            accountHelper.accountNumber,
            accountHelper.activeMsisdn,
            permissionType.title
        )
    }

    /**
     * The map only widens the response to a plain list so it can be stored in filters.
     */
    fun getFilters(msisdn: String): Single<List<NetSecurityFiltersResponseItem>> {
        return api.getNetSecurityFilters(
            accountHelper.accountNumber,
            msisdn
        ).map<List<NetSecurityFiltersResponseItem>> { it }.doOnSuccess { filters = it }
    }

    /**
     * Points the incidents model at the msisdn and takes the first value its stream emits; if the
     * stream completes empty, the Single fails with NoSuchElementException.
     */
    fun getUserIncidents(msisdn: String): Single<NetSecurityIncidentsResponse> =
        userIncidentsModel.setMsisdn(msisdn).fetchData().firstOrError()

    /**
     * Builds the full request list for updateFilterExceptions from the cached rules without
     * changing its input.
     */
    companion object RulesHelper {
        // Builds a single entertainment rule from the first item's intervals without the given one
        fun addInterval(
            collection: Collection<NetSecurityRulesDtoItem>,
            interval: NetSecurityRuleIntervalDto
        ) = collection
            .firstOrNull()?.intervals?.minus(interval)
            .orEmpty()
            .let { arrayListOf(NetSecurityRulesDtoItem(NetSecurityRuleType.ENTERTAINMENT.externalTitle, it)) }

        // Always returns one item. Items after the first are dropped, and the first item's own
        // type is replaced by ruleType's title.
        fun addIntervalOfType(
            collection: Collection<NetSecurityRulesDtoItem>,
            interval: NetSecurityRuleIntervalDto,
            ruleType: NetSecurityRuleType = NetSecurityRuleType.ENTERTAINMENT
        ): ArrayList<NetSecurityRulesDtoItem> {
            // Appends the interval to the first item, or creates a new item when there is none
            return ArrayList(
                when {
                    // plus yields a new one-item list, which the ArrayList constructor then
                    // copies.
                    collection.isEmpty() -> collection.plus(
                        NetSecurityRulesDtoItem(ruleType.externalTitle, listOf(interval))
                    )
                    else -> arrayListOf(
                        collection
                            .first()
                            .let { item ->
                                NetSecurityRulesDtoItem(ruleType.externalTitle, item.intervals.toMutableList().plus(interval))
                            }
                    )
                }
            )
        }
    }
}
