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

class PolicyListPresenter(
    errorHandler: ErrorMessageMapper,
    private val insuranceDataHolder: InsuranceDataHolder,
    private val insuranceUseCase: InsuranceUseCase,
    private val translator: StringResources
) : ValueHolder<PolicyView2>(errorHandler) {

    /**
     * On SUCCESS the list is reloaded; any other status shows the generic message with no
     * throwable.
     */
    fun cancelPolicy(policy: PolicyEntity) {
        disposables.b(
            insuranceUseCase
                .deactivatePolicy(VASDeactivation(policy.id), policy)
                .u { value?.onHide() }
                .v { value?.onShow() }
                .a0({ entity ->
                    if (entity.status == StatusType.SUCCESS) {
                        loadPolicies()
                    } else {
                        value?.showError(
                            null,
                            ErrorMessageGeneric.factory.create(translator).getMessage()
                        )
                    }
                }, { error -> value?.showError(error, errorHandler.toErrorMessage(error).getMessage()) })
        )
    }

    fun selectPolicy(policy: PolicyEntity?) {
        // Stored before openPolicyDetails so it is already set when that runs; null clears it.
        insuranceDataHolder.selectedPolicy = policy
        value?.openPolicyDetails()
    }

    /**
     * An empty list shows the empty state instead. Every value?. call is skipped while value is
     * null.
     */
    fun loadPolicies() {
        disposables.b(
            insuranceUseCase
                .getPolicies()
                .K(PoliciesToIterable)
                .Q { policy -> PolicyItem(policy, value) }
                .k0()
                .l { value?.onHide() }
                .n { value?.onShow() }
                .E({ policies -> if (policies.isEmpty()) value?.showEmptyPolicies() else value?.showPolicies(policies) },
                    { error -> value?.showError(error, errorHandler.toErrorMessage(error).getMessage()) })
        )
    }

    /**
     * Returns the same list, typed as Iterable, without copying it.
     */
    private object PoliciesToIterable : Function1<List<PolicyEntity>, Iterable<PolicyEntity>> {
        override fun invoke(policies: List<PolicyEntity>): Iterable<PolicyEntity> {
            return policies
        }
    }
}
