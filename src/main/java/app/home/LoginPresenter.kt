package app.home

import app.accounts.AccountManager2
import app.events.LanguageChangedEvent
import app.events.LogoutEvent
import app.events.LogoutType
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import app.rx.AppSchedulers
import lv.tele2.app.utils.EventBus
import lv.tele2.app.utils.RxBus

/**
 * Presenter of the home screen once the user is logged in: it shows the tabs, opens the start tab
 * or deep link the home screen was started with, reloads the screen after a language change and
 * deletes the account from the drawer's confirmation dialog.
 */
class LoginPresenter(
    errorHandler: ErrorMessageMapper,
    private val accountManager: AccountManager2,
    private val eventBus: EventBus,
    private val schedulers: AppSchedulers
) : ValueHolder<LoginView>(errorHandler) {

    fun setView(view: LoginView?) {
        value = view
    }

    fun onLoginSuccess(openScreen: HomeTab?, navigateScreen: HomeDestination?, url: String?) {
        value?.displayTabs(HomeTab.values().toList())
        value?.showHomeTab(openScreen ?: HomeTab.OVERVIEW)
        if (navigateScreen != null) {
            value?.showDeepLink(navigateScreen, url)
        }
        disposables.add(eventBus.subscribe { event ->
            if (event is LanguageChangedEvent) value?.showContent()
        })
    }

    fun unsubscribe() {
        disposables.clear()
    }

    /**
     * Deletes the stored accounts and then logs out.
     */
    fun deleteAccount() {
        disposables.add(
            accountManager.deleteAccount()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe({
                    RxBus.instance.post(LogoutEvent(LogoutType.MANUAL))
                }, {
                    value?.showError(it, handler.toErrorMessage(it).message)
                })
        )
    }
}
