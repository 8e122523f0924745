/*
 * Builds a PaymentInfoRequest from the provider and amount plus fixed literal fields, then asks
 * the customer-service API to create the payment for the stored account number, returning that
 * Single as is.
 */
package app.payment2

import app.account.AccountStore
import api.CustomerServiceApi
import io.reactivex.Single
import java.math.BigDecimal
import lv.tele2.app.entities.PaymentInfo
import lv.tele2.app.entities.PaymentInfoRequest

class PaymentInfoRepository(
    private val apiService: CustomerServiceApi,
    private val accountHelper: AccountStore
) {
    fun getPaymentInfo(providerId: String, amount: BigDecimal): Single<PaymentInfo> {
        // Amount is in EUR
        val request =  PaymentInfoRequest(providerId, amount, "eur", "hash", "selfcare.example")

        return apiService.createPayment(accountHelper.getAccountNumber(), request)
    }
}
