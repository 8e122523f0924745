/*
 * Builds the vehicle list by fetching contact info, requesting policies for its id code, keeping
 * policies with active statuses and converting them to vehicles.
 */
package vehicles

import api.ApiService
import io.reactivex.Single
import app.contact.BtContactInfoRepository
import lv.tele2.app.entities.hor.HORTransformer
import lv.tele2.app.entities.hor.Policy
import lv.tele2.app.entities.hor.Policy.Companion.onlyValidLatestPolicies
import lv.tele2.app.entities.hor.PolicyStatusType

class VehiclesRepository(
		private val api: ApiService,
		private val customerInfoModel: BtContactInfoRepository
) {

	companion object PolicyFilter {

		/**
		 * Only INFORCE counts as active.
		 */
		private val ACTIVE_STATUSES: Set<PolicyStatusType> = setOf(
				PolicyStatusType.INFORCE
		)

		fun getActiveStatuses(): Set<PolicyStatusType> {
			return ACTIVE_STATUSES
		}

	}

	fun loadVehicles(): Single<List<Vehicle>> {
		// Uses only the first contact info emission; if the stream completes without one, the
		// Single fails with NoSuchElementException.
		return customerInfoModel.fetchData()
				.firstOrError()
				.flatMap { contactInfo -> api.getVehiclePolicies(contactInfo.idCode) }
				.map { response ->
					val activePolicies: List<Policy> = response.policies.onlyValidLatestPolicies(getActiveStatuses())
					HORTransformer.policiesToVehicles(activePolicies)
				}
	}

}
