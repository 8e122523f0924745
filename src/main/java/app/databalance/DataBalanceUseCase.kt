package app.databalance

import app.albezo.BucketBalancesModel

class DataBalanceUseCase(
    private val usagesModel: BucketBalancesModel
) {

    fun loadBalances(forceRefresh: Boolean): bh.w_2<DataBalanceViewModel> {
        // Set on the model before load() so this request uses the flag.
        usagesModel.setForceRefresh(forceRefresh)
        return usagesModel.load().D()
            .z { bucketBalances ->
                DataBalanceViewModel(bucketBalances, hi.q_2.L(bucketBalances))
            }
    }
}
