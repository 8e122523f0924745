/*
 * Callbacks that VehicleListPresenter uses to drive the vehicle list screen.
 */
package app.myvehicles

import app.mvp.BaseView
import vehicles.Vehicle

internal interface VehicleListView : BaseView {
    fun showProgress()
    fun hideProgress()
    fun showVehicles(vehicles: List<Vehicle>)
    fun showEmpty()
}
