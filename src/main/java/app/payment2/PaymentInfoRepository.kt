package app.payment2

import app.account.AccountStore
import api.CustomerServiceApi
import bh.w_2
import java.math.BigDecimal
import lv.tele2.app.entities.PaymentInfo
import lv.tele2.app.entities.PaymentInfoRequest

class PaymentInfoRepository(
    private val apiService: CustomerServiceApi,
    private val accountHelper: AccountStore
) {
    fun getPaymentInfo(providerId: String, amount: BigDecimal): w_2<PaymentInfo> {
        // Amount is in EUR
        val request =  PaymentInfoRequest(providerId, amount, "eur", "hash", "selfcare.example")

        // The account number is fetched on each call, so every request uses whichever account the
        // store currently holds.
        return apiService.createPayment(accountHelper.getAccountNumber(), request)
    }
}
