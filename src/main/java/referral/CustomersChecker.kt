package referral

import io.reactivex.android.schedulers.AndroidSchedulers
import api.CustomersApiService
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import lv.tele2.app.entities.Contact
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersRequest
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersRequestItem
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersResponse
import lv.tele2.app.entities.tele2customers.CheckTele2CustomersResponseItem

class CustomersChecker(
    private val apiService: CustomersApiService,
) {

    /**
     * Sends every contact's msisdn in one request, duplicates included; an empty contact list
     * gives a request with no items.
     */
    fun checkContacts(contactsList: List<Contact>): Single<List<CheckTele2CustomersResponseItem>> {
        // Runs off the main thread, times out after 2 seconds and falls back to an empty response on error
        return apiService.checkCustomers(
            CheckTele2CustomersRequest(
                contactsList.map { CheckTele2CustomersRequestItem(msisdn = it.msisdn) },
            )
        ).G(ci.a_2.b())
            .A(AndroidSchedulers.a())
            .H(2, TimeUnit.SECONDS)
            .D { CheckTele2CustomersResponse(emptyList()) }
            .z { it.msisdns }
    }
}
