package app.accounts

import app.account.AccountStore
import app.account.model.ContactInformationModel
import app.albezo.BucketBalancesModel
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
import app.payments.OutstandingPaymentModel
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
    fun onAppStart2() =
        bh.b_2.x(
            initSync(),
            onAppStart()
        )

    /**
     * Every call registers another select callback that reloads both core caches.
     */
    fun onAppStart(): bh.b_2 {
        EventSubscriptions.subscribeToSelect { refreshCores() }
        // Only owners load available plans.
        val availablePlansLoader =
            if (accountHelper.isOwner) availablePlansModel.load().O().z()
            else bh.b_2.h()
        return bh.b_2.x(
            outstandingPaymentModel.load().O(),
            invoicesModel.load().O().z(),
            availablePlansLoader,
            translationsUseCase.fetchAndStoreTranslations().z()
        )
    }

    private fun refreshCores() {
        availableCoresModel.load().Y()
        activeCoresModel.load().Y()
    }

    fun loadBtAccounts(): bh.b_2 {
        return btAccountsUseCase.loadAccounts(false)
            .G(schedulers.subscribeScheduler)
            .A(schedulers.observeScheduler)
            .x()
            .z()
    }

    fun checkNetworkAvailability(): bh.b_2 {
        return networkCheckRepository.logoutCompletable
    }

    /**
     * The owner, feature-switch and residential checks are plain Kotlin conditions, so they are
     * read when this chain is built, not when it runs. A later role change needs a fresh call.
     */
    fun initSync(): bh.b_2 {
        return bh.b_2.x(
            syncMsisdnSuggestion(),
            btAccountsUseCase
                .loadAccounts(true)
                .G(schedulers.subscribeScheduler)
                .A(schedulers.observeScheduler)
                .x(),
            usagesModel.load().O(),
            if (accountHelper.isOwner) {
                // Only owners refresh contact information.
                contactInformationModel.refresh().x()
            } else {
                bh.b_2.h()
            },
            if (featureSwitch.isEnabled) {
                referralsRepository.observeAvailability()
                    .I { referralsRepository.load().O().z() }
                    .G(schedulers.subscribeScheduler)
                    .y(schedulers.observeScheduler)
            } else {
                bh.b_2.h()
            },
            lorraNexModel.load().O().handleErrors(),
            syncMobileInsurance(),
            syncInvoiceInsurance(),
            networkCheckRepository.logoutCompletable
                .G(schedulers.subscribeScheduler)
                .y(schedulers.observeScheduler),
            btCurrentVoicePlanModel.load().O().handleErrors(),
            eShopUseCase.loadCategories().x()
        ).p { handleMaintenance(it) }
            .n { refreshWidgets() }
    }

    private fun syncMsisdnSuggestion(): bh.b_2 {
        // The login type is read inside the lambda passed to k, not when this method is called.
        return bh.b_2.k {
            // Only manual logins record a name suggestion. Other login types get bh.b_2.h().
            if (accountHelper.userLoginType != UserLoginType.MANUAL) {
                bh.b_2.h()
            } else {
                fetchFullName()
                    .s { fullName ->
                        accountHelper.setAccountUserName(fullName)
                        val msisdn = accountHelper.loginMsisdn
                        msisdnSuggestionModel
                            .addSuggestion(MsisdnSuggestionEntity(msisdn, fullName))
                            .O()
                    }
            }
        }
    }

    private fun fetchFullName(): bh.w_2<String> {
        return if (accountHelper.isOwner) {
            contactInformationModel
                .load()
                .D()
                .z { it.fullName }
        } else {
            // Non-owners get an empty name, which is still stored as the account user name and in
            // the suggestion.
            bh.w_2.y("")
        }
    }

    private fun syncInvoiceInsurance(): bh.b_2 {
        // Invoice insurance is synced only for residential owners.
        return if (accountHelper.isResidential && accountHelper.isOwner) {
            invoiceInsuranceModel.load().O().z()
        } else {
            bh.b_2.h()
        }
    }

    fun syncMobileInsurance(): bh.b_2 {
        // Mobile insurance uses the same residential-owner rule as invoice insurance.
        return if (accountHelper.isResidential && accountHelper.isOwner) {
            mobileInsuranceModel.load().O().z()
        } else {
            bh.b_2.h()
        }
    }

    // Notifies the app when the backend reports maintenance.
    private fun handleMaintenance(e: Throwable) {
        // Only MaintenanceException raises an app event. Other errors pass here without one.
        if (e is MaintenanceException) rxRelay.accept(AppEvents)
    }

    fun bh.b_2.handleErrors(): bh.b_2 {
        return this.p { handleMaintenance(it) }.z()
    }

    fun syncExternalLogin(): bh.b_2 {
        return externalLoginModel.load()
            .d0(schedulers.subscribeScheduler)
            .R(schedulers.observeScheduler)
            .O()
            .handleErrors()
    }

    private fun refreshWidgets() {
        widgetUpdator.updateAllWidgets()
    }

    companion object
}
