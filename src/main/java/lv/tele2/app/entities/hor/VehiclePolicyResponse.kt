/*
 * Holds a policy holder string together with its list of vehicle policies.
 */
package lv.tele2.app.entities.hor

data class VehiclePolicyResponse(
    val policies: List<Policy>,
    val policyHolder: String
)
