/*
 * Runs the pos map screen: it injects a presenter and wires the map view to an interactor chosen
 * by how many pos were passed in. Control starts in onViewAttached, which requests the map
 * asynchronously. setCameraListener then runs once the map is ready: it stores the camera handle,
 * moves to a default point and hands the list to the presenter. The PosListView methods here draw
 * markers, details and routes. Location prompts share one permission dialog field, and returning
 * from the system location settings reruns the interactor's onMapLoaded.
 */
package app.poslist2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseController
import app.binding.PosMapBinding
import app.common.hasFineLocationAccess
import app.common.openAppSettings
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.common.Tele2Dialog
import lv.tele2.app.entities.poslist.PosListResponseEntity
import lv.tele2.app.utils.ExternalIntentLauncher
import map.CameraListener
import map.MapMarkerData
import map.MapReadyListener
import map.ZoomLevel

class PosMapFragment(
    private val posList: List<PosListResponseEntity> = emptyList()
) : BaseController(), PosListView, MapReadyListener {

    @Inject
    lateinit var presenter: PosListPresenter

    @Inject
    lateinit var externalAppIntent: ExternalIntentLauncher

    private lateinit var binding: PosMapBinding
    private lateinit var posMap: CameraListener
    private lateinit var workHoursAdapter: WorkHoursAdapter
    private lateinit var posInteractorHandler: PosMapInteractor
    private var permissionDialog: Tele2Dialog? = null

    /**
     * Injection happens here, before onViewAttached reads presenter; binding is set once here, and
     * every later method assumes it exists.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val component = Tele2App.getAppComponent(getActivity())
        component.inject(this)

        binding = PosMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPermissionDenied() {
        // Returns early when detached, since the rationale check needs an activity.
        if (getActivity() == null) return
        // Android returns false from the rationale check when further prompts are blocked or the
        // user was never asked, so the dialog then offers app settings instead of asking again.
        val shouldOpenSettings = !getActivity()!!
            .shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)

        showLocationPermissionDialog(getPermissionButtonText(shouldOpenSettings)) {
            if (shouldOpenSettings) {
                getViewContext().openAppSettings()
            } else {
                presenter.requestLocationPermission()
            }
        }
    }

    override fun onPermissionGranted() {
        // posMap is lateinit and only assigned in setCameraListener, so this needs the map to be
        // ready first.
        permissionDialog?.dismiss()
        // The empty interactor reports false here and the single and multiple ones true.
        posMap.onScrollGesturesChanged(posInteractorHandler.isSingleItem())
        posInteractorHandler.onMapLoaded()
    }

    /**
     * enable picks both the label (settings when true) and the action: true opens app settings,
     * false asks again through refreshPosList.
     */
    override fun setNavigationEnabled(enable: Boolean) {
        clearDialogs()
        showLocationPermissionDialog(getPermissionButtonText(enable)) {
            if (enable) {
                getViewContext().openAppSettings()
            } else {
                refreshPosList()
            }
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

        binding.apply {
            // Registered before getMapAsync below, so the ready callback reaches this controller
            // and ends in setCameraListener.
            posMapView.setMapReadyListener(this@PosMapFragment)
            presenter.attachView(this@PosMapFragment)
            presenter.checkLocationPermission()

            // Chosen by list size: a list of 3 gets MultiplePosMapInteractor, a list of 1 gets
            // SinglePosMapInteractor with that item, and an empty list gets EmptyPosMapInteractor.
            posInteractorHandler = when {
                posList.size > 1 -> MultiplePosMapInteractor(
                    presenter,
                    this@PosMapFragment,
                    posList
                )
                posList.size == 1 -> SinglePosMapInteractor(
                    presenter,
                    this@PosMapFragment,
                    posList.first()
                )
                else -> EmptyPosMapInteractor()
            }
            // The map view's lifecycle is driven by hand: onCreate here with no saved state,
            // onDestroy in onViewDestroyed.
            posMapView.onCreate(null)
            // Marker and map taps go to the interactor, so each strategy decides what a tap does.
            posMapView.setOnMarkerClickListener(posInteractorHandler)
            posMapView.setOnMapClickListener(posInteractorHandler)
            posMapView.getMapAsync()
            // The work hours list stays empty until showSelectedPos fills it.
            workHoursAdapter = WorkHoursAdapter()
            posWorkdaysList.setLayoutManager(LinearLayoutManager(getActivity()))
            posWorkdaysList.setAdapter(workHoursAdapter)
        }
    }

    override fun showLoading() {
        onHide()
    }

    override fun hideLoading() {
        onShow()
    }

    override fun showNoPosFound() {
        binding.posDetailsWrapper.visibility = View.GONE
    }

    /**
     * Returns a string resource id: true gives the settings label, false the allow label.
     */
    private fun getPermissionButtonText(openSettings: Boolean) =
        if (openSettings)
            R.string.button_settings
        else
            R.string.location_allow_cta

    fun refreshPosList() {
        clearDialogs()
        presenter.requestLocationPermission()
    }

    override fun showPosList(posList: List<PosListResponseEntity>) {
        // Before drawing markers, reports whether fine location is granted and whether a rationale
        // would be shown; getActivity()!! throws if called while detached.
        presenter.updateLocationState(
            getViewContext().hasFineLocationAccess(),
            getActivity()!!.shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        // All markers are added first, then the interactor reacts; the single interactor, for
        // example, moves the camera to its item.
        binding.posMapView.addMarkers(MapMarkerData.fromEntities(posList))
        posInteractorHandler.onPosListUpdated(posList)
    }

    override fun showRoute(currentLocation: Location, targetLocation: Location) {
        // Passes the current and target coordinates to the map as the two corners of the area to
        // show.
        posMap.onBoundsRequested(
            currentLocation.latitude,
            currentLocation.longitude,
            targetLocation.latitude,
            targetLocation.longitude
        )
    }

    private fun getViewContext(): Context = binding.root.context

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // Dismissed on detach so the dialog does not outlive the view it was built for.
        permissionDialog?.dismiss()
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        // Pairs with onCreate(null) in onViewAttached to end the map view's lifecycle.
        binding.posMapView.onDestroy()
    }

    override fun showSelectedPos(posListResponseEntity: PosListResponseEntity) {
        // Fills every detail widget from one entity: presenter-built work hour rows, the full
        // address, and the city as the name. It then reveals the panel that showNoPosFound hides.
        workHoursAdapter.setItems(presenter.buildWorkHours(posListResponseEntity.details.workingHours))
        // setOnClickListener replaces the previous listener, so the button always navigates to the
        // most recently shown pos.
        binding.navigationButton.setOnClickListener { openNavigation(posListResponseEntity) }
        binding.posAddress.text = posListResponseEntity.fullAddress()
        binding.posName.text = posListResponseEntity.address.city
        binding.posDetailsWrapper.visibility = View.VISIBLE
    }

    private fun openNavigation(entity: PosListResponseEntity) {
        // Builds a geo URI from the address coordinates and hands it to the external launcher;
        // this needs an attached activity.
        val uri = presenter.buildGeoUri(entity.address.lat, entity.address.lon)
        externalAppIntent.openGeoLocation(getActivity()!!, uri)
    }

    override fun setCameraListener(map: CameraListener) {
        // showPosDetails, showRoute and onPermissionGranted read this handle, so they only work
        // after this callback has run.
        posMap = map
        map.onCameraMove(
            DEFAULT_LATITUDE,
            DEFAULT_LONGITUDE,
            ZoomLevel.HIGH
        )
        // The constructor's list reaches the presenter only now, after the camera has been placed
        // at the default point.
        presenter.showPositions(posList)
    }

    override fun showPosDetails(pos: PosListResponseEntity) {
        // Uses the same marker conversion as addMarkers, so the camera moves to the coordinates
        // the marker was built from.
        val position = MapMarkerData.fromEntity(pos)
        posMap.onCameraMove(position.latitude, position.longitude, ZoomLevel.HIGH)
    }

    override fun showLocationUnavailable() {
        // Clears other dialogs first; if getTele2Dialogs returns null, the safe call skips
        // building and showing this dialog.
        clearDialogs()

        getTele2Dialogs()?.setDialog(
            Tele2Dialog.Builder(getActivity()!!)
                .setTitle(getString(R.string.map_location_permission_title))
                .setMessage(getString(R.string.map_location_permission_description))
                .setPositiveButton(
                    getString(R.string.location_allow_cta)
                ) {
                    clearDialogs()
                    // The request code lets onActivityResult recognise the return from the
                    // location settings screen.
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        LOCATION_SETTINGS_REQUEST_CODE
                    )
                }
                .setNegativeButton(
                    getString(R.string.close)
                ) { clearDialogs() }
                .setError(true)
                .create()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the return from location settings retries the interactor's map-load step; other
        // results just reach the base class.
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
            posInteractorHandler.onMapLoaded()
        }
    }

    private fun showLocationPermissionDialog(textRes: Int, onPositiveButtonClick: () -> Unit) {
        // Only one permission dialog is kept: a visible one is dismissed before the field is
        // replaced.
        if (permissionDialog?.takeIf { it.isShowing } != null) {
            permissionDialog?.dismiss()
        }

        permissionDialog = Tele2Dialog.Builder(getActivity()!!)
            .setTitle(getString(R.string.map_location_permission_title))
            .setMessage(getString(R.string.map_location_permission_description))
            .setPositiveButton(
                getString(textRes)
            ) {
                // The dialog is dismissed before the action runs, so opening settings or asking
                // for permission does not leave it on screen.
                it.dismiss()
                onPositiveButtonClick()
            }
            .setNegativeButton(
                getString(R.string.close)
            ) { clearDialogs() }
            .setErrorAndShakeInfo(true, false)
            .create()
    }

    companion object {
        /**
         * Request code for the location settings screen, compared in onActivityResult.
         */
        private const val LOCATION_SETTINGS_REQUEST_CODE = 123123

        // initial camera position before any pos is focused
        private const val DEFAULT_LATITUDE = 57.013382
        private const val DEFAULT_LONGITUDE = 24.731071
    }
}
