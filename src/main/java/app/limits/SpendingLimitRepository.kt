/*
 * Fronts the customer service API for the spending, premium and credit limits of the active
 * account and number. Reads and the premium change pass through the app's scheduler transformers.
 * A spending limit change is also stored in PendingSpendingLimitModel. While the server still
 * reports that change as pending, the stored amount replaces the limit it returns.
 */
package app.limits

import app.account.AccountStore
import app.rx.AppSchedulers
import api.CustomerServiceApi
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal
import lv.tele2.app.entities.ChangePremiumLimitRequest
import lv.tele2.app.entities.ChangeSpendingLimitRequest
import lv.tele2.app.entities.CreditLimit
import lv.tele2.app.entities.SpendingLimit
import lv.tele2.app.entities.WarningType

class SpendingLimitRepository(
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val schedulerProvider: AppSchedulers,
    private val pendingSpendingLimitModel: PendingSpendingLimitModel
) {

    fun getSpendingLimit(): Single<SpendingLimit> {
        return btApiService.getSpendingLimit(
            accountHelper.getAccountNumber(), accountHelper.getActiveMsisdn()
        ).flatMap { spendingLimit ->
            if (!spendingLimit.isPending()) {
                // Once the server no longer reports a pending change, the local entry is dropped
                // and the server value is returned unchanged.
                pendingSpendingLimitModel
                    .removeEntryForUser(accountHelper.getActiveMsisdn())
                    .andThen(Single.just(spendingLimit))
            }
            else {
                pendingSpendingLimitModel.getEntryForUser(accountHelper.getActiveMsisdn())
                    .map {
                        // Only a positive stored amount overrides the server value, so the -1 for
                        // a missing entry keeps it. A stored 25.75 becomes limit 25, because toInt
                        // drops the fraction.
                        if (it > BigDecimal.ZERO) {
                            spendingLimit.copy(limit = it.toInt())
                        }
                        else {
                            spendingLimit
                        }
                    }
            }
        }.compose(schedulerProvider.singleTransformer())
    }

    /**
     * The amount is stored locally only after the API call completes, so a failed request leaves
     * the pending map untouched. Unlike the other calls, this one has no scheduler transformer.
     */
    fun changeSpendingLimit(spendingLimit: BigDecimal, warningType: WarningType): Completable {
        return btApiService.changeSpendingLimit(
            accountHelper.getAccountNumber(),
            accountHelper.getActiveMsisdn(),
            ChangeSpendingLimitRequest(spendingLimit.toString(), warningType.key)
        ).andThen(
            pendingSpendingLimitModel.addEntry(accountHelper.getActiveMsisdn(), spendingLimit)
                .ignoreElement()
        )
    }

    fun getPremiumLimit(): Single<SpendingLimit> {
        return btApiService.getPremiumLimit(
            accountHelper.getAccountNumber(), accountHelper.getActiveMsisdn()
        ).compose(schedulerProvider.singleTransformer())
    }

    /**
     * The premium change sends the BigDecimal itself rather than a string and records nothing
     * locally.
     */
    fun changePremiumLimit(premiumLimit: BigDecimal, warningType: WarningType): Completable {
        return btApiService.changePremiumLimit(
            accountHelper.getAccountNumber(),
            accountHelper.getActiveMsisdn(),
            ChangePremiumLimitRequest(premiumLimit, warningType.key)
        ).compose(schedulerProvider.completableTransformer())
    }

    fun getCreditLimit(): Single<CreditLimit> {
        return btApiService.getCreditLimit(
            accountHelper.getAccountNumber(), accountHelper.getActiveMsisdn()
        ).compose(schedulerProvider.singleTransformer())
    }
}
