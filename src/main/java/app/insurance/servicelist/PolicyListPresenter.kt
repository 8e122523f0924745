/*
 * Connects insurance use-case calls to a policy list view. Loading wraps each policy in a
 * PolicyItem and shows the collected list. Cancelling deactivates one policy and reloads the list
 * when the call succeeds. Both calls hide the view while subscribed and show it again when they
 * end.
 */
package app.insurance.servicelist

import app.errormessage.ErrorMessageGeneric
import app.insurance.InsuranceUseCase
import app.language.ErrorMessageMapper
import app.language.StringResources
import app.mvp.ValueHolder

import lv.tele2.app.entities.VASDeactivation
import lv.tele2.app.entities.enums.StatusType
import lv.tele2.app.menu.services.InsuranceDataHolder
import lv.tele2.app.menu.services.carinsurance.policy.PolicyItem
import lv.tele2.app.menu.services.servicelist.PolicyEntity
import policies.PolicyListView

class PolicyListPresenter(
    errorHandler: ErrorMessageMapper,
    private val insuranceDataHolder: InsuranceDataHolder,
    private val insuranceUseCase: InsuranceUseCase,
    private val translator: StringResources
) : ValueHolder<PolicyListView>(errorHandler) {

    fun cancelPolicy(policy: PolicyEntity) {
        // Unlike doFinally in loadPolicies, doOnTerminate does not run on disposal, so onShow is
        // skipped if the call is disposed first.
        disposables.add(
            insuranceUseCase
                .deactivatePolicy(VASDeactivation(policy.id), policy)
                .doOnSubscribe { value?.onHide() }
                .doOnTerminate { value?.onShow() }
                .subscribe({ entity ->
                    if (entity.status == StatusType.SUCCESS) {
                        // Reloading hides and shows the view a second time through its own
                        // callbacks.
                        loadPolicies()
                    } else {
                        // A non-SUCCESS status carries no throwable, so null is passed with a
                        // generic translated message.
                        value?.showError(
                            null,
                            ErrorMessageGeneric.createGeneric(translator).message
                        )
                    }
                }, { error -> value?.showError(error, handler.toErrorMessage(error).message) })
        )
    }

    fun selectPolicy(policy: PolicyEntity?) {
        // Stored before the picker opens, so the holder already has it; null is stored as is.
        insuranceDataHolder.selectedPolicy = policy
        value?.showEditDatesPicker()
    }

    /**
     * An empty list is shown as an empty list. Every value?. call is skipped while value is null.
     */
    fun loadPolicies() {
        disposables.add(
            insuranceUseCase
                .getPolicies()
                .flattenAsObservable(PoliciesToIterable::invoke)
                .map { policy -> PolicyItem(policy, value) }
                .toList()
                .doOnSubscribe { value?.onHide() }
                .doFinally { value?.onShow() }
                .subscribe({ policies -> value?.showItems(policies) },
                    { error -> value?.showError(error, handler.toErrorMessage(error).message) })
        )
    }

    /**
     * Returns the list itself as the Iterable that flattenAsObservable emits one element at a
     * time.
     */
    private object PoliciesToIterable : Function1<List<PolicyEntity>, Iterable<PolicyEntity>> {
        override fun invoke(policies: List<PolicyEntity>): Iterable<PolicyEntity> {
            return policies
        }
    }
}
