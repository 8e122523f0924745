/*
 * Drives the device-insurance screen. It reads the insurance list from the cache, asks for a claim
 * status for each device insurance, shows the list as results arrive, and cancels an insurance on
 * request. After a successful cancel, cancelInsurance removes the cache entry and calls
 * loadInsurances, which retryLoad also calls. loadInsurances sets the cache TTL from the
 * pending-order flag, then either shows the empty state or hands off to loadDeviceInsurances.
 * Every subscription is added to disposables, and results reach the view through value.
 */
package app.insurance3

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.insurance.ClaimStatusFetcher
import app.insurance.InsuranceRepository
import app.insurance.MobileInsuranceCache
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import lv.tele2.app.entities.ClaimStatusResponse
import lv.tele2.app.entities.InsuranceResponse
import lv.tele2.app.entities.deviceinsurance.DeviceInsuranceDomain
import lv.tele2.app.entities.deviceinsurance.InsuranceEntity
import timber.log.Timber

class InsurancePresenter(
        errorHandler: ErrorMessageMapper,
        private val mobileInsuranceModel: MobileInsuranceCache,
        private val cancelInsuranceModel: InsuranceRepository,
        private val isClaimAllowedUseCase: ClaimStatusFetcher
) : ValueHolder<DeviceInsuranceView>(errorHandler) {

    /**
     * Runs the cancel call on the io scheduler and handles its result on the main thread. The
     * loading indicator is shown on subscribe, and doFinally hides it after both success and
     * error.
     */
    fun cancelInsurance(insuranceId: Int, policyNumber: String) {
        disposables.add(
                cancelInsuranceModel.cancelInsurance(insuranceId, policyNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { value!!.showLoading() }
                        .doFinally { value!!.hideLoading() }
                        .subscribe(
                                {
                                    // blockingFirst waits for the first emission of
                                    // removeFromCache, so the reload below starts only after the
                                    // removal has emitted.
                                    mobileInsuranceModel.removeFromCache().blockingFirst()
                                    loadInsurances()
                                    Timber.d("Insurance canceled: %s", insuranceId)
                                },
                                { e ->
                                    Timber.d(e)
                                    // value? skips the error call when no view is held; the text
                                    // shown is the message mapped from e.
                                    value?.showError(e, handler.toErrorMessage(e).message)
                                }
                        )
        )
    }

    fun retryLoad() {
        loadInsurances()
    }

    /**
     * Unlike the other two chains, this one sets no schedulers, so it runs on whatever threads
     * load() uses. Loading is hidden here only in the empty and error branches; otherwise each
     * claim-status result hides it.
     */
    private fun loadInsurances() {
        disposables.add(
                mobileInsuranceModel
                        .load()
                        .doOnSubscribe { value!!.showLoading() }
                        .subscribe(
                                { insuranceResponse ->
                                    if (insuranceResponse.orderIsPending) {
                                        // The TTL is chosen on every emission, so it follows the
                                        // latest orderIsPending value. A pending order gets the
                                        // short TTL and the notice; otherwise the daily TTL is set
                                        // and the notice is hidden.
                                        refreshView()
                                        mobileInsuranceModel.setShortCacheTtl()
                                    } else {
                                        mobileInsuranceModel.setDailyCacheTtl()
                                        value!!.hidePendingOrderNotice()
                                    }
                                    // An empty list starts no claim-status request, so loading has
                                    // to end here.
                                    if (insuranceResponse.deviceInsurances.isEmpty()) {
                                        value!!.hideLoading()
                                        value!!.showNoInsurances()
                                    } else {
                                        loadDeviceInsurances(insuranceResponse)
                                    }
                                },
                                { t ->
                                    Timber.d(t)
                                    value!!.hideLoading()
                                    value!!.showError(t, handler.toErrorMessage(t).message)
                                }
                        )
        )
    }

    private fun refreshView() {
        value?.showPendingOrderNotice()
    }

    /**
     * Starts all claim-status requests at once, and each gets its own mapper bound to one shared
     * list. Results are appended in arrival order, not entity order. For example, if entities A, B
     * and C answer in the order B, A, C, the view gets [B], then [B, A], then [B, A, C]. A failed
     * request shows an error and its entity never appears, while the other requests still
     * complete.
     */
    private fun loadDeviceInsurances(insuranceResponse: InsuranceResponse) {
        val deviceInsurances = mutableListOf<DeviceInsuranceDomain>()

        for (insuranceEntity in insuranceResponse.deviceInsurances) {
            disposables.add(
                    isClaimAllowedUseCase.getClaimStatus(insuranceEntity.id, insuranceEntity.policyNumber)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { value!!.showLoading() }
                            .subscribe(
                                    DeviceInsuranceMapper(insuranceEntity, insuranceResponse, deviceInsurances, this)::addDeviceInsurance,
                                    { e ->
                                        Timber.d(e)
                                        value!!.hideLoading()
                                        value!!.showError(e, handler.toErrorMessage(e).message)
                                    }
                            )
            )
        }
    }

    // Adds each device insurance once its claim status arrives and shows the list collected so far.
    private class DeviceInsuranceMapper(
            private val insuranceEntity: InsuranceEntity,
            private val insuranceResponse: InsuranceResponse,
            private val deviceInsurances: MutableList<DeviceInsuranceDomain>,
            private val presenter: InsurancePresenter
    ) {

        /**
         * Combines the entity's fields with the claim flag from this response and the
         * response-wide orderIsPending flag.
         */
        fun addDeviceInsurance(claimResponse: ClaimStatusResponse) {
            deviceInsurances.add(DeviceInsuranceDomain(
                    id = insuranceEntity.id,
                    isOrderPending = insuranceResponse.orderIsPending,
                    isClaimAllowed = claimResponse.isClaimAllowed,
                    name = insuranceEntity.name,
                    price = insuranceEntity.price,
                    deviceManufacturer = insuranceEntity.deviceManufacturer,
                    deviceModel = insuranceEntity.deviceModel,
                    imeiNumber = insuranceEntity.imeiNumber,
                    insuredSum = insuranceEntity.insuredSum,
                    policyNumber = insuranceEntity.policyNumber,
                    purchaseDate = insuranceEntity.purchaseDate,
                    discountPrice = insuranceEntity.discountPrice,
                    discountEndDate = insuranceEntity.discountEndDate,
                    discountName = insuranceEntity.discountName,
                    packageInformation1 = insuranceEntity.packageInformation1,
                    packageInformation2 = insuranceEntity.packageInformation2,
                    packageInformation3 = insuranceEntity.packageInformation3,
                    packageInformation4 = insuranceEntity.packageInformation4,
                    selfRiskAmount = insuranceEntity.selfRiskAmount
            ))
            // toList hands the view a copy, so later appends do not change a list the view already
            // holds.
            presenter.value!!.hideLoading()
            presenter.value!!.showInsurances(deviceInsurances.toList())
        }

    }

}
