package app.databalance

import app.albezo.BucketBalancesModel
import io.reactivex.Single

class DataBalanceUseCase(
    private val usagesModel: BucketBalancesModel
) {

    fun loadBalances(forceRefresh: Boolean): Single<DataBalanceViewModel> {
        // Set on the model before fetchData() so this request uses the flag.
        usagesModel.setForceRefresh(forceRefresh)
        return usagesModel.fetchData().firstOrError()
            .map { bucketBalances ->
                DataBalanceViewModel(bucketBalances, bucketBalances.isEmpty())
            }
    }
}
