/*
 * Starts and refreshes the app's account data by combining many model fetches into RxJava
 * Completables that run in parallel. initSync2 merges initSync with onAppStart. Within each merge,
 * some loads must succeed, so their error fails the whole Completable, while the rest are wrapped
 * in onErrorComplete or handleErrors and fail quietly. Role flags from AccountStore (isOwner,
 * isResidential, userLoginType, plus the feature switch) decide which loads run at all.
 * Maintenance errors become an event on the EventBus, and widgets are refreshed whenever initSync
 * ends.
 */
package app.accounts

import app.account.AccountStore
import app.account.model.ContactInformationModel
import app.albezo.BucketBalancesModel
import io.reactivex.Completable
import io.reactivex.Single
import app.contact.BtContactInfoRepository
import app.coreservices.ActiveCoreServicesCache
import app.coreservices.AvailableCoreServicesCache
import app.devicemodels.AvailablePlansModel
import app.devicemodels.CurrentPlanModel
import app.events.AppEvents
import app.events2.EventSubscriptions
import app.insurance.InvoiceInsuranceFetcher
import app.insurance.MobileInsuranceCache
import app.invoice.BtInvoicesRepository
import app.language.LanguageManager
import app.mvp.FeatureSwitch
import outstanding.OutstandingPaymentModel
import app.rx.AppSchedulers
import app.shop.filters.ShopFiltersUseCase
import app.suggestion.MsisdnSuggestionRepository
import app.widget.AppWidgetUpdater
import auth.external.ExternalAuthLoginModel
import lv.tele2.app.entities.MsisdnSuggestionEntity
import lv.tele2.app.entities.enums.UserLoginType
import lv.tele2.app.networking.exceptions.MaintenanceException
import lv.tele2.app.utils.EventBus
import lorranex.LorraNexModel
import referral.ReferralCodesModel

/**
 * Holds only injected collaborators; the only state it keeps between calls is the core-refresh
 * callback that onAppStart registers.
 */
class SyncManager(
    private val btCurrentVoicePlanModel: CurrentPlanModel,
    private val customerInfoModel: BtContactInfoRepository,
    private val usagesModel: BucketBalancesModel,
    private val lorraNexModel: LorraNexModel,
    private val msisdnSuggestionModel: MsisdnSuggestionRepository,
    private val btAccountsUseCase: AccountManager2,
    private val invoicesModel: BtInvoicesRepository,
    private val availablePlansModel: AvailablePlansModel,
    private val widgetUpdator: AppWidgetUpdater,
    private val translationsUseCase: LanguageManager,
    private val schedulers: AppSchedulers,
    private val accountHelper: AccountStore,
    private val rxRelay: EventBus,
    private val networkCheckRepository: ApiWrapper,
    private val availableCoresModel: AvailableCoreServicesCache,
    private val activeCoresModel: ActiveCoreServicesCache,
    private val eShopUseCase: ShopFiltersUseCase,
    private val mobileInsuranceModel: MobileInsuranceCache,
    private val invoiceInsuranceModel: InvoiceInsuranceFetcher,
    private val contactInformationModel: ContactInformationModel,
    private val outstandingPaymentModel: OutstandingPaymentModel,
    private val referralsRepository: ReferralCodesModel,
    private val externalLoginModel: ExternalAuthLoginModel,
    private val featureSwitch: FeatureSwitch
) {
    /**
     * mergeArray subscribes to both sources at once; the first error disposes the other source and
     * is passed downstream.
     */
    fun initSync2() =
        Completable.mergeArray(
            initSync(),
            onAppStart()
        )

    fun onAppStart(): Completable {
        // The callback is registered when onAppStart is called, not when the returned Completable
        // is subscribed.
        EventSubscriptions.subscribeToSelect { refreshCores() }
        val availablePlansLoader =
            if (accountHelper.isOwner) availablePlansModel.fetchData().ignoreElements().onErrorComplete()
            else Completable.complete()
        // Only the outstanding-payment fetch lacks onErrorComplete, so it is the one load here
        // whose failure fails the merged result.
        return Completable.mergeArray(
            outstandingPaymentModel.fetchData().ignoreElements(),
            invoicesModel.fetchData().ignoreElements().onErrorComplete(),
            availablePlansLoader,
            translationsUseCase.fetchAndStoreTranslations().onErrorComplete()
        )
    }

    /**
     * No source here swallows errors, so any single failed fetch fails the whole Completable.
     */
    fun syncPlansAndCores(): Completable {
        return Completable.mergeArray(
            availablePlansModel.fetchData().ignoreElements(),
            availableCoresModel.fetchData().ignoreElements(),
            activeCoresModel.fetchData().ignoreElements()
        )
    }

    private fun refreshCores() {
        // Each fetch is subscribed on its own and its Disposable is not kept; handleErrors still
        // reports maintenance before dropping the error.
        availableCoresModel.fetchData().ignoreElements().handleErrors().subscribe()
        activeCoresModel.fetchData().ignoreElements().handleErrors().subscribe()
    }

    fun loadBtAccounts(): Completable {
        // Any load error is swallowed and the loaded value is discarded, so callers only learn
        // that the attempt ended.
        return btAccountsUseCase.load(false)
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .ignoreElement()
            .onErrorComplete()
    }

    fun checkNetworkAvailability(): Completable {
        // Returned without schedulers, unlike the copy inside initSync, so it runs on whatever
        // thread subscribes.
        return networkCheckRepository.getLogoutCompletable()
    }

    /**
     * The isOwner and isResidential branches are evaluated when this method is called, not when it
     * is subscribed. Sources without error handling are the MSISDN suggestion, accounts
     * load(true), usages, contact information, logout check and shop categories. Their errors
     * reach handleMaintenance and then propagate. doFinally refreshes widgets after completion,
     * error or disposal.
     */
    fun initSync(): Completable {
        return Completable.mergeArray(
            syncMsisdnSuggestion(),
            btAccountsUseCase
                .load(true)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .ignoreElement(),
            usagesModel.fetchData().ignoreElements(),
            if (accountHelper.isOwner) {
                // loadAndMarkRequirement has no error handler, so a failure here fails initSync
                // for owners.
                contactInformationModel.loadAndMarkRequirement().ignoreElement()
            } else {
                Completable.complete()
            },
            if (featureSwitch.isEnabled) {
                // The cache removal must emit before the fetch starts; fetch errors are swallowed,
                // but a removal error is not.
                referralsRepository.removeFromCache()
                    .flatMapCompletable { referralsRepository.fetchData().ignoreElements().onErrorComplete() }
                    .subscribeOn(schedulers.subscribeScheduler())
                    .observeOn(schedulers.observeScheduler())
            } else {
                Completable.complete()
            },
            lorraNexModel.fetchData().ignoreElements().handleErrors(),
            syncMobileInsurance(),
            syncInvoiceInsurance(),
            networkCheckRepository.getLogoutCompletable()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler()),
            btCurrentVoicePlanModel.fetchData().ignoreElements().handleErrors(),
            eShopUseCase.loadCategories().ignoreElement()
        ).doOnError { handleMaintenance(it) }
            .doFinally { refreshWidgets() }
    }

    private fun syncMsisdnSuggestion(): Completable {
        // defer reads userLoginType at subscription time rather than when initSync builds its
        // sources.
        return Completable.defer {
            // Only manual logins record a name suggestion. Other login types get Completable.complete().
            if (accountHelper.userLoginType != UserLoginType.MANUAL) {
                Completable.complete()
            } else {
                // The name is stored on the account first, then saved with the login MSISDN as a
                // suggestion. For non-owners fetchFullName yields an empty string, which is still
                // stored.
                fetchFullName()
                    .flatMapCompletable { fullName ->
                        accountHelper.setAccountUserName(fullName)
                        val msisdn = accountHelper.loginMsisdn
                        msisdnSuggestionModel
                            .addSuggestion(MsisdnSuggestionEntity(msisdn, fullName))
                            .ignoreElements()
                    }
            }
        }
    }

    private fun fetchFullName(): Single<String> {
        return if (accountHelper.isOwner) {
            // firstOrError takes only the first emission and fails with NoSuchElementException if
            // the source completes without one.
            contactInformationModel
                .fetchData()
                .firstOrError()
                .map { it.fullName }
        } else {
            Single.just("")
        }
    }

    private fun syncInvoiceInsurance(): Completable {
        // Both flags must hold; a residential non-owner or a non-residential owner skips the
        // fetch.
        return if (accountHelper.isResidential && accountHelper.isOwner) {
            invoiceInsuranceModel.fetchData().ignoreElements().onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    fun syncMobileInsurance(): Completable {
        return if (accountHelper.isResidential && accountHelper.isOwner) {
            mobileInsuranceModel.load().ignoreElements().onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    // Notifies the app when the backend reports maintenance.
    private fun handleMaintenance(e: Throwable) {
        // Other errors are ignored here; whether they propagate depends on the caller.
        if (e is MaintenanceException) rxRelay.accept(AppEvents)
    }

    /**
     * Declared inside the class, so it can only be called where a SyncManager is in scope; the
     * error is reported and then replaced by normal completion.
     */
    fun Completable.handleErrors(): Completable {
        return this.doOnError { handleMaintenance(it) }.onErrorComplete()
    }

    fun syncExternalLogin(): Completable {
        // The fetch runs on the subscribe scheduler and completes normally even when it fails.
        return externalLoginModel.fetchData()
            .subscribeOn(schedulers.subscribeScheduler())
            .observeOn(schedulers.observeScheduler())
            .ignoreElements()
            .handleErrors()
    }

    private fun refreshWidgets() {
        // Called from doFinally in initSync, so it runs once for each subscription, whatever the
        // outcome.
        widgetUpdator.updateAllWidgets()
    }

    companion object
}
