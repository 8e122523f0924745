package app.databucket

import app.repository.DataBucketsRepository
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

class DataBucketLoader(private val repository: DataBucketsRepository) {

    /**
     * Passes the bucket id to orderDataBucket and returns the raw Retrofit response.
     */
    fun fetchDataBucket(id: String): Single<Response<ResponseBody>> {
        return repository.orderDataBucket(id)
    }
}
