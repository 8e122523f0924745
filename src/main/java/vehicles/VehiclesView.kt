/*
 * Screen contract: loading indicator, vehicle list, and empty state.
 */
package vehicles

import app.mvp.BaseView

interface VehiclesView : BaseView {

	override fun showLoading()

	override fun hideLoading()

	fun showVehicles(vehicles: List<Vehicle>)

	fun showEmpty()
}
