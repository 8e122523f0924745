/*
 * Serves data bucket lists through DataBucketsModel and orders a bucket through the customer
 * service API. Reads set the caller's cache flag on the model before fetching. Ordering first runs
 * the model's removeFromCache step and only then sends the order request.
 */
package app.repository

import api.ApiService
import api.CustomerServiceApi
import app.account.AccountStore
import app.databucket.DataBucketsModel
import app.rx.AppSchedulers
import io.reactivex.Single
import lv.tele2.app.entities.databuckets.DataBucketsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

class DataBucketsRepository(
    apiService: ApiService,
    schedulers: AppSchedulers,
    private val btApiService: CustomerServiceApi,
    private val dataBucketsModel: DataBucketsModel,
    private val accountHelper: AccountStore
) : BaseRepository(apiService, schedulers) {

    fun getDataBuckets(useCache: Boolean): Single<DataBucketsResponse> {
        dataBucketsModel.setUseCache(useCache)
        return Single
            .fromObservable(
                dataBucketsModel
                    .fetchData()
                    .onErrorReturn { DataBucketsResponse.asEmpty() }
            )
            .doOnError { Timber.d(it) }
    }

    fun orderDataBucket(id: String): Single<Response<ResponseBody>> {
        return dataBucketsModel
            .removeFromCache()
            .firstOrError()
            .flatMap { btApiService.orderDataBucket(accountHelper.accountNumber, accountHelper.activeMsisdn, id) }
    }
}
