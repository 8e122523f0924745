/*
 * Downloads one invoice PDF for the active account and number, hands the response body to
 * InvoiceFileStore and emits the Uri that the store returns.
 */
package app.invoice

import app.account.AccountStore
import android.net.Uri
import api.ApiService
import api.CustomerServiceApi
import io.reactivex.Single
import java.io.File
import java.io.IOException
import app.mvp.BaseDataSource
import app.rx.AppSchedulers
import invoice.InvoiceFileStore

class InvoicePdfRepository(
    apiService: ApiService,
    schedulerProvider: AppSchedulers,
    private val fileSaver: InvoiceFileStore,
    private val btApiService: CustomerServiceApi,
    private val accountHelper: AccountStore
) : BaseDataSource<File>(apiService, schedulerProvider) {

    fun downloadInvoice(invoiceNumber: String): Single<Uri> {
        // Deferring reads the account number and msisdn on each subscription rather than when
        // downloadInvoice is called, so a retry uses the account that is active at that time.
        return Single.defer {
            btApiService
                .orderInvoicePdf(accountHelper.accountNumber, accountHelper.activeMsisdn, invoiceNumber)
                .map {
                    val body = it.body()
                    // A 204 reply emits Uri.EMPTY, a reply with a body is saved, and a reply
                    // without a body fails with IOException.
                    when {
                        // No content: there is no file to save
                        it.isSuccessful && it.code() == 204 -> Uri.EMPTY
                        body != null -> fileSaver.save(invoiceNumber, body)
                        else -> throw IOException("Failed to download invoice")
                    }
                }
        }
    }
}
