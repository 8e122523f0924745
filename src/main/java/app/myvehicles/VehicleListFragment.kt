/*
 * Controller that lists the user's vehicles. It starts from the list passed in its arguments and
 * injects its presenter when the view is created. Tapping a vehicle pushes a stacked router
 * holding ElroVikPendingController for it. The presenter is attached on each view attach and
 * detached on detach, and a reload runs only when ForceRefreshScheduler's consume returns true.
 */
package app.myvehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseController
import app.binding.MyVehiclesBinding
import app.elrovik.ElroVikPendingController
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.RouterFactory
import vehicles.Vehicle

internal class VehicleListFragment(args: Bundle) : BaseController(args), VehicleListView {

    private lateinit var myVehiclesAdapter: VehicleAdapter
    private lateinit var binding: MyVehiclesBinding

    @Inject
    lateinit var forceRefreshScheduler: ForceRefreshScheduler

    @Inject
    lateinit var presenter: VehicleListPresenter

    /**
     * The arguments must hold the list; !! throws if the key is missing.
     */
    private var vehicles: List<Vehicle> = args.getParcelableArrayList(KEY_VEHICLES_LIST)!!

    /**
     * Wraps the list in a Bundle so the primary constructor reads it back from the arguments.
     */
    constructor(vehicles: List<Vehicle>) : this(Bundle().apply {
        putParcelableArrayList(KEY_VEHICLES_LIST, ArrayList(vehicles))
    })

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection happens here, so presenter and forceRefreshScheduler cannot be used before
        // createView.
        Tele2App.getAppComponent(activity)
            .inject(this)
        binding = MyVehiclesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Built from the vehicles field, which showVehicles updates, so a recreated view starts
        // from the latest list shown.
        myVehiclesAdapter = VehicleAdapter(vehicles) { vehicle ->
            val controller = ElroVikPendingController(vehicle)
            val router = RouterFactory.createStackedRouter(controller)
            this@VehicleListFragment.router.pushController(router)
        }
        binding.recyclerView.adapter = myVehiclesAdapter
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.attachView(this)
        if (forceRefreshScheduler.consume()) {
            presenter.loadVehicles()
        }
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showVehicles(vehicles: List<Vehicle>) {
        this.vehicles = vehicles
        myVehiclesAdapter.updateVehicles(vehicles)
    }

    override fun showEmpty() {
        // No separate empty state is shown
    }

    override fun onViewDetached(view: View) {
        presenter.detachView()
        super.onViewDetached(view)
    }

    companion object {
        private const val KEY_VEHICLES_LIST = "key_vehicles_list"
    }
}
