/*
 * Loads the device credit limit as a single result by taking the first emission of the model's
 * stream and mapping it to two amounts: one floored at zero for display and one kept as reported.
 * It also reports whether the account's login type is bank.
 */
package app.ordering

import app.account.AccountStore
import app.devicemodels.CreditLimitModel
import io.reactivex.Single
import java.math.BigDecimal
import lv.tele2.app.entities.devicecreditlimit.DeviceCreditLimitResponse
import lv.tele2.app.entities.enums.UserLoginType

/**
 * Business logic of credit limit handling
 * */
class CreditLimitLoader(
    private val model: CreditLimitModel,
    private val accountHelper: AccountStore,
) {
    fun loadCreditLimit(): Single<CreditLimitValues> {
        return model.fetchData()
            .firstOrError()
            .map(CreditLimitMapper)
    }

    fun isBankUser(): Boolean = accountHelper.getUserLoginType() === UserLoginType.BANK

    companion object {
        private object CreditLimitMapper : (DeviceCreditLimitResponse) -> CreditLimitValues {
            override fun invoke(response: DeviceCreditLimitResponse): CreditLimitValues {
                // A missing limit becomes zero in both fields, and a limit of -15 gives
                // displayValue 0 and actualValue -15.
                return CreditLimitValues(
                    displayValue = clampToZero(response.availableLimit),
                    actualValue = response.availableLimit ?: BigDecimal.ZERO
                )
            }
        }

        fun clampToZero(decimal: BigDecimal?): BigDecimal {
            return when {
                decimal == null -> BigDecimal.ZERO
                decimal.compareTo(BigDecimal.ZERO) < 0 -> BigDecimal.ZERO
                else -> decimal
            }
        }
    }
}
