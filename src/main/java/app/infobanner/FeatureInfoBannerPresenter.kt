/*
 * Decides whether the invoice info banner is shown, then pushes the result to an InfoBannerView2.
 * attach stores the view and starts a settings subscription, and detach clears it. Each settings
 * emission goes to applySettings. applySettings builds the banner text through InfoBannerFactory
 * and shows the banner only if a feature switch allows it, the account group's setting allows it
 * and some text exists.
 */
package app.infobanner

import app.account.AccountStore
import app.language.ErrorMessageMapper
import app.mvp.FeatureSwitch
import app.repository.AppSettingsRepository
import app.rx.AppSchedulers
import app.storage.AccountStorage
import disposables.CompositeDisposable
import javax.inject.Inject
import lv.tele2.app.entities.AppSetting

class FeatureInfoBannerPresenter @Inject constructor(
    private val accountHelper: AccountStore,
    private val settingsRepository: AppSettingsRepository,
    private val infoBannerRepository: AccountStorage,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
    private val bannerFactory: InfoBannerFactory,
    private val featureSwitch: FeatureSwitch
) {

    companion object {

        /**
         * Takes the first setting whose name matches the group, so with duplicates the earlier
         * entry wins. A missing setting or a null value gives false, a value of 1 gives true and 0
         * gives false.
         */
        fun isInvoiceBannerVisible(settings: List<AppSetting>, isPrivateCustomer: Boolean): Boolean {
            // show invoice banner for customer of both groups (private and business) based on their settings
            return settings.firstOrNull {
                it.name == if (isPrivateCustomer) AppSetting.SettingName.INVOICE_BANNER_VISIBLE_CUSTOMER else AppSetting.SettingName.INVOICE_BANNER_VISIBLE_BUSINESS
            }?.value?.toInt() == 1
        }

    }

    private lateinit var view: InfoBannerView2
    /**
     * Holds the settings subscription so that detach can dispose of it.
     */
    private val disposables = CompositeDisposable()

    fun subscribe() {
        disposables.add(settingsRepository.getSettings()
            .subscribe(
                { settings ->
                    applySettings(settings)
                },
                {
                    // On error the view gets the throwable plus a mapped message, and banner
                    // visibility is left as it was.
                    view.showError(it, errorHandler.toErrorMessage(it).message)
                }
            ))
    }

    /**
     * The view must be stored before subscribe runs, because both subscription callbacks call into
     * it.
     */
    fun attach(view: InfoBannerView2) {
        this.view = view
        subscribe()
    }

    fun detach() {
        disposables.clear()
    }

    fun applySettings(settings: List<AppSetting>) {
        val infoBannerData = bannerFactory.create()
        // The enabled feature switch hides the banner whatever the settings say. With the switch
        // off, the group setting must equal 1 and at least one text must be non-empty.
        val isBannerVisible: Boolean = !featureSwitch.isEnabled() && isInvoiceBannerVisible(settings, accountHelper.isResidential()) && infoBannerData.hasAnyText()
        // Data is pushed only for a visible banner, but visibility is reported on every emission,
        // so a later false hides it again.
        if(isBannerVisible)
            view.setBannerData(infoBannerData)
        view.setBannerVisible(isBannerVisible)
    }
}
