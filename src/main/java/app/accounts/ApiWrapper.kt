/*
 * Exposes the API status check as the logout Completable.
 */
package app.accounts

import api.CustomerServiceApi
import io.reactivex.Completable

class ApiWrapper(private val api: CustomerServiceApi) {

    fun getLogoutCompletable(): Completable = api.checkStatus()
}
