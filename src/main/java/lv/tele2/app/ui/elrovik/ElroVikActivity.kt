/*
 * Loads vehicles through VehiclesPresenter and puts the result into a Conductor router hosted in
 * the layout's change handler container. The presenter is attached in onCreate and detached in
 * onDestroy, and it answers through showVehicles, showEmpty or the error callbacks. Back presses,
 * including the toolbar's navigation, go to the router first, so its stack is popped before the
 * activity closes.
 */
package lv.tele2.app.ui.elrovik

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import app.binding.ElroVikBinding
import app.elrovik.ElroVikPendingController
import app.mvp.BaseView
import app.myvehicles.VehicleListFragment
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.common.DialogPresenter
import lv.tele2.app.common.Tele2Dialog
import mvp.BaseActivity
import vehicles.Vehicle
import vehicles.VehiclesPresenter
import vehicles.VehiclesView

/**
 * Road assistance: loads the customer's insured vehicles and shows them in a list, or the status
 * of the only one; with none, the no-vehicles text. The screens run in a Conductor router.
 */
class ElroVikActivity : BaseActivity(), VehiclesView {

    @Inject
    lateinit var presenter: VehiclesPresenter

    private lateinit var binding: ElroVikBinding
    private lateinit var router: Router

    override fun injectDependencies() = Tele2App.getAppComponent(this).inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ElroVikBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setOnNavigationClickListener { onBackPressed() }
        // attachRouter restores saved controllers, so after recreation the router already has a
        // root and the fetch below is skipped, keeping the restored screen.
        router = Conductor.attachRouter(this, binding.changeHandler, savedInstanceState)
        // Attached before fetching so the presenter's answer has a view to reach.
        presenter.attachView(this)
        if (!router.hasRootController()) {
            presenter.fetchVehicles()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    public override fun onPause() {
        super<BaseActivity>.onPause()
    }

    public override fun onResume() {
        super<BaseActivity>.onResume()
    }

    override fun onBackPressed() {
        // handleBack returns false when the router has nothing left to pop; only then does the
        // activity handle the press.
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    /** Closes the road-assistance flow. */
    fun closeScreen() {
        finish()
    }

    override fun showVehicles(vehicles: List<Vehicle>) {
        binding.containerNoVehicles.isVisible = false
        // Exactly one vehicle opens its pending screen directly; any other count, including zero,
        // gets the list.
        val root = if (vehicles.size == 1) ElroVikPendingController(vehicles[0]) else VehicleListFragment(vehicles)
        // setRoot replaces whatever root the router held.
        router.setRoot(RouterTransaction.with(root))
    }

    override fun showEmpty() {
        binding.containerNoVehicles.isVisible = true
    }

    override fun showError(view: BaseView, throwable: Throwable, message: String) {
        showError(throwable, message)
    }

    /**
     * Every error route ends in the same showError; here its result is returned as whether the
     * error was handled.
     */
    override fun handleErrorWithView(view: BaseView, throwable: Throwable, message: String): Boolean =
        showError(throwable, message)

    override fun onFatalError(throwable: Throwable, message: String) {
        showError(throwable, message)
    }

    override fun dismissDialogs() {
        clearDialogs()
    }

    override fun getTele2Dialogs(): DialogPresenter? = null

    override fun setupWindow() {
    }

    override fun setDialog(dialog: Tele2Dialog) {
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ElroVikActivity::class.java)
    }
}
