/*
 * Keeps policies whose newest status, picked by parsed change time, resolves to a type in the
 * caller's accepted set.
 */
package lv.tele2.app.entities.hor

data class Policy(
    val endDate: String,
    val policyID: String,
    val policyStatus: List<PolicyStatus>,
    val vehicleBrand: String,
    val vehicleModel: String,
    val vehicleRegNo: String,
    val waitingPeriod: String
) {
    fun isLatestPolicyValid(validPolicyTypes: Set<PolicyStatusType>): Boolean {
        // A policy with no statuses gets UNKNOWN, so it passes only when the set includes UNKNOWN.
        val type = latestPolicyStatus()?.resolveType() ?: PolicyStatusType.UNKNOWN
        return validPolicyTypes.contains(type)
    }

    fun latestPolicyStatus(): PolicyStatus? {
        // The sort is stable, so on equal times the later-listed status wins.
        return policyStatus
                .sortedBy(PolicyStatus::changeTimeAsDateTime)
                .lastOrNull()
    }

    companion object {
        fun List<Policy>.onlyValidLatestPolicies(validPolicyTypes: Set<PolicyStatusType>): List<Policy> {
            return filter { it.isLatestPolicyValid(validPolicyTypes) }
        }
    }
}
