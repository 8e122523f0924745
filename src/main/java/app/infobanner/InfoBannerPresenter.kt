/*
 * Decides invoice banner visibility from app settings and the account group, then drives an
 * InfoBannerView2. attach stores the view and subscribes to settings. Each emission rebuilds the
 * banner text through the factory and pushes visibility, plus the data when visible. detach clears
 * the subscription.
 */
package app.infobanner

import app.account.AccountStore
import app.language.ErrorMessageMapper
import app.repository.AppSettingsRepository
import app.rx.AppSchedulers
import app.storage.AccountStorage
import disposables.CompositeDisposable
import lv.tele2.app.entities.AppSetting

class InfoBannerPresenter(
    private val accountHelper: AccountStore,
    private val settingsRepository: AppSettingsRepository,
    private val infoBannerRepository: AccountStorage,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val bannerFactory: InfoBannerFactory,
) {

    companion object {

        /**
         * Matches the first setting with the group's name. For example, a private customer whose
         * customer setting is 1 sees the banner, while a missing setting or a null value hides it.
         */
        fun isInvoiceBannerVisible(settings: List<AppSetting>, isPrivateCustomer: Boolean): Boolean {
            // visible when the setting for the customer's group has the value 1
            return settings.firstOrNull {
                it.name == if (isPrivateCustomer) AppSetting.SettingName.INVOICE_BANNER_VISIBLE_CUSTOMER else AppSetting.SettingName.INVOICE_BANNER_VISIBLE_BUSINESS
            }?.value?.toInt() == 1
        }

    }

    private lateinit var view: InfoBannerView2
    private val disposables = CompositeDisposable()

    fun subscribe() {
        disposables.add(settingsRepository.getSettings()
            .subscribe(
                { settings ->
                    applySettings(settings)
                },
                {
                    // Reports the failure through the view and does not change the banner's
                    // visibility.
                    view.showError(it, errorHandler.toErrorMessage(it).message)
                }
            ))
    }

    fun attach(view: InfoBannerView2) {
        this.view = view
        subscribe()
    }

    fun detach() {
        disposables.clear()
    }

    fun applySettings(settings: List<AppSetting>) {
        val infoBannerData = bannerFactory.create()
        // The banner needs both the group setting equal to 1 and some non-empty title, description
        // or button text.
        val isBannerVisible: Boolean = isInvoiceBannerVisible(settings, accountHelper.isResidential()) && infoBannerData.hasAnyText()
        if(isBannerVisible)
            view.setBannerData(infoBannerData)
        view.setBannerVisible(isBannerVisible)
    }
}
