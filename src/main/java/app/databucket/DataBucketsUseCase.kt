package app.databucket

import io.reactivex.Single
import app.repository.DataBucketsRepository
import lv.tele2.app.entities.databuckets.DataBucketsResponse

class DataBucketsUseCase(private val repository: DataBucketsRepository) {

    /**
     * The flag goes unchanged to the repository. The presenter always passes false.
     */
    fun getAvailableDataBuckets(view: Boolean): Single<DataBucketsData> {
        return repository.getDataBuckets(view).map(DataBucketsMapper)
    }

    /**
     * Maps each offer in order through DataBucketItem.toDataBucketItem. No offers gives an empty list
     * with the pending flag kept.
     */
    private object DataBucketsMapper : (DataBucketsResponse) -> DataBucketsData {

        override fun invoke(response: DataBucketsResponse): DataBucketsData {
            val offers:MutableList<DataBucketItem> = ArrayList()
            for (offer in response.offers) {
                offers.add(DataBucketItem.toDataBucketItem(offer))
            }
            return DataBucketsData(offers, response.isOrderPending)
        }
    }
}
