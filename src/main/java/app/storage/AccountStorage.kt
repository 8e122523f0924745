/*
 * Keeps an API client, account store and invoice file store; declares no methods.
 */
package app.storage

import api.CustomerServiceApi
import app.account.AccountStore
import invoice.InvoiceFileStore

class AccountStorage(
    private val api: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val fileSaver: InvoiceFileStore,
) {

    companion object
}
