/*
 * Lists the customer's insurance policies and ends one through ApiService; both calls are run
 * through the schedulers' transformers.
 */
package app.insurance

import api.ApiService
import app.rx.AppSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import lv.tele2.app.entities.CancelVasResponseEntity
import lv.tele2.app.entities.VASDeactivation
import lv.tele2.app.menu.services.servicelist.PolicyEntity

/**
 * The customer's car insurance policies: listing them and ending one.
 */
class InsuranceUseCase(
    private val apiService: ApiService,
    private val schedulers: AppSchedulers
) {

    fun getPolicies(): Single<List<PolicyEntity>> {
        // Only the first emission of the API stream is used, and an empty stream fails the Single
        // with NoSuchElementException. Each response in it becomes one PolicyEntity.
        return apiService.getInsurancePolicies()
            .firstOrError()
            .map { responses -> responses.map { PolicyEntity(it) } }
            .compose(schedulers.singleTransformer())
    }

    /**
     * The response status tells whether the policy was ended.
     */
    fun deactivatePolicy(request: VASDeactivation, policy: PolicyEntity): Observable<CancelVasResponseEntity> {
        // Only the policy's id is read from it; request is handed on as given.
        return apiService.deactivateInsurancePolicy(policy.id, request)
            .compose(schedulers.observableTransformer())
    }
}
