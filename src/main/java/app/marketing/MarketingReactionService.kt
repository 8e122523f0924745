/*
 * Sends a user's reaction to a marketing message in one of two ways. Both build the same request
 * from the current account number, the active MSISDN and the long name of the preferred language.
 * reactToLink returns the server's response, while reactToMarketingMessage reports only success or
 * failure. Both pass through the scheduler transformers of the inherited schedulerProvider.
 */
package app.marketing

import app.account.AccountStore
import api.ApiService
import api.CustomerServiceApi
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import lv.tele2.app.entities.ReactToMarketMessageRequest
import lv.tele2.app.entities.ReactToMarketingMessageResponse
import app.mvp.BaseDataSource
import app.prefs2.AppPreferences
import app.rx.AppSchedulers

/**
 * Отвечает за отправку на бек реакции на маркетинговые сообщения
 */
class MarketingReactionService @Inject constructor(
    apiService: ApiService,
    schedulerProvider: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val sharedPrefs: AppPreferences
) : BaseDataSource<Any>(apiService, schedulerProvider) {

    /**
     * Account, MSISDN and language are read when this method is called, so changes made before
     * subscription are not picked up.
     */
    fun reactToLink(messageId: Int): Observable<ReactToMarketingMessageResponse> {
        return btApiService
            .submitMarketingReaction(
                accountHelper.accountNumber,
                accountHelper.activeMsisdn,
                ReactToMarketMessageRequest(messageId, sharedPrefs.language.longName)
            )
            .toObservable()
            .compose(schedulerProvider.observableTransformer())
    }

    /**
     * Uses a separate endpoint with the same request body as reactToLink, and discards any
     * response content.
     */
    fun reactToMarketingMessage(messageId: Int): Completable {
        return btApiService
            .reactToMarketMessage(
                accountHelper.accountNumber,
                accountHelper.activeMsisdn,
                ReactToMarketMessageRequest(messageId, sharedPrefs.language.longName)
            )
            .compose(schedulerProvider.completableTransformer())
    }
}
