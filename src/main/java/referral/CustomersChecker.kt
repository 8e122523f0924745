/*
 * Sends the msisdn of each given contact in one number-ownership request to the customer service
 * API and returns the msisdns list from the response. The call is subscribed on the IO scheduler
 * and its result is delivered on the Android main thread.
 */
package referral

import io.reactivex.android.schedulers.AndroidSchedulers
import api.CustomerServiceApi
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import lv.tele2.app.entities.Contact
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersRequest
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersRequestItem
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersResponse
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersResponseItem

class CustomersChecker(
    private val apiService: CustomerServiceApi,
) {

    /**
     * The timeout comes before onErrorReturn, so a timeout error is also turned into an empty list
     * and subscribers never get an error. An empty contacts list still sends a request with no
     * items.
     */
    fun checkContacts(contactsList: List<Contact>): Single<List<CheckTele2CustomersResponseItem>> {
        // Runs off the main thread, times out after 2 seconds and falls back to an empty response on error
        return apiService.checkNumberOwnership(
            CheckTele2CustomersRequest(
                contactsList.map { CheckTele2CustomersRequestItem(msisdn = it.msisdn) },
            )
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(2, TimeUnit.SECONDS)
            .onErrorReturn { CheckTele2CustomersResponse(emptyList()) }
            .map { it.msisdns }
    }
}
