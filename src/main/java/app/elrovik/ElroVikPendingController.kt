/*
 * Shows a vehicle's roadside-help order, read from the constructor Bundle, first in a pending
 * state with the call button disabled. When the view is attached, a countdown is started toward
 * the vehicle's start date. When that countdown finishes, the screen switches to the ready state
 * and the call button is enabled. Detaching cancels the countdown, and every new attach starts a
 * fresh one. Back either pops to the vehicle list or closes the hosting activity.
 */
package app.elrovik

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.BaseController
import app.binding.VehicleStatusBinding
import app.myvehicles.VehicleListFragment
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.ui.elrovik.ElroVikActivity
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.ExternalIntentLauncher
import org.joda.time.DateTime
import org.joda.time.Minutes
import vehicles.Vehicle

class ElroVikPendingController : BaseController {

    @Inject
    lateinit var webIntent: ExternalIntentLauncher

    private lateinit var binding: VehicleStatusBinding
    private lateinit var vehicle: Vehicle

    private var countDownTimer: CountDownTimer? = null

    constructor(args: Bundle) : super() {
        // The vehicle must be stored under KEY_VEHICLE, or `!!` throws; the secondary constructor
        // builds exactly such a Bundle.
        vehicle = args.getParcelable(KEY_VEHICLE)!!
    }

    constructor(vehicle: Vehicle) : this(Bundle().apply { putParcelable(KEY_VEHICLE, vehicle) })

    // Go back to the vehicle list if it is the root screen, otherwise close the whole flow.
    override fun handleBack(): Boolean {
        if (router.backstack.first().controller is VehicleListFragment) {
            router.popCurrentController()
        } else {
            (activity as? ElroVikActivity)?.closeScreen()
        }
        return true
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Injection happens here, so webIntent may only be used after createView, as the click
        // listeners do.
        Tele2App.getAppComponent(activity).inject(this)
        binding = VehicleStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        binding.vehicleModelValue.text = vehicle.model
        binding.vehicleLicenseValue.text = vehicle.license
        binding.vehicleEndDateValue.text = vehicle.endDate.toString("dd.MM.yyyy")
        binding.startDate.text = vehicle.startDate.toString("dd.MM.yyyy")

        binding.callForHelpButton.setOnClickListener {
            // The number comes from a translated string resource, and ACTION_DIAL only opens the
            // dialer prefilled without placing the call.
            startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:${translator.getString(R.string.help_on_road_order_pending_btn_call)}") })
        }

        binding.assistanceButton.setOnClickListener {
            webIntent.openExternalWebPage(
                getString(R.string.help_on_road_assistance_url),
                getString(R.string.help_on_road_assistance),
                activity!!
            )
        }

        // The screen always starts as pending here; only the timer set up in onViewAttached moves
        // it to ready.
        showPendingState()
        AnalyticsTracker.logEvent(getString(R.string.analytics_help_on_road_thank_you),
            getString(R.string.analytics_category_help_on_road))
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        // Switch to the ready state once the start time has been reached.
        val totalTimeInMillis = Minutes.minutesBetween(DateTime.now(), vehicle.startDate).minutes * 60L * 1000L
        countDownTimer = object : CountDownTimer(totalTimeInMillis, 60L * 1000L) {
            override fun onFinish() {
                showReadyState()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        countDownTimer?.start()
    }

    fun showReadyState() {
        binding.activeGroup.isVisible = true
        binding.pendingGroup.isVisible = false
        binding.callForHelpButton.isEnabled = true
    }

    fun showPendingState() {
        binding.activeGroup.isVisible = false
        binding.pendingGroup.isVisible = true
        binding.callForHelpButton.isEnabled = false
    }

    override fun onViewDetached(view: View) {
        // The timer is cancelled before detaching so onFinish cannot touch the binding of a view
        // that is gone.
        countDownTimer?.cancel()
        super.onViewDetached(view)
    }

    companion object {
        private const val KEY_VEHICLE = "key_vehicle"
    }
}
