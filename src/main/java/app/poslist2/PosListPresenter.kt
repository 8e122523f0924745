/*
 * Drives the pos list screen: it turns weekly opening hours into day-range rows, picks positions
 * to show, and finds the pos nearest the device to show a route. Permission results arrive as
 * events on the RxBus instance, and subscribeToPermissionEvents turns them into granted or denied
 * calls on the view. Every view call goes through the nullable value, so nothing is shown while no
 * view is attached. When no location is known, showNearestPos hands off to requestCurrentLocation,
 * whose callback runs showNearestPos again with the same list.
 */
package app.poslist2

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import app.common.LocationHelper
import app.events.PermissionsRequest
import events.ResultListener
import app.events.StoragePermissionRequest
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import lv.tele2.app.entities.poslist.PosListResponseEntity
import lv.tele2.app.entities.poslist.PosWorkingHours
import lv.tele2.app.utils.RxBus

class PosListPresenter(
    errorHandler: ErrorMessageMapper,
    private val locationProviderT2: LocationHelper
) : ValueHolder<PosListView>(errorHandler) {

    companion object

    /**
     * Posts a StoragePermissionRequest carrying only ACCESS_FINE_LOCATION on the RxBus instance
     * and returns at once.
     */
    fun requestLocationPermission() {
        RxBus.instance.post(
            StoragePermissionRequest(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        )
    }

    /**
     * Builds rows that pair a Roman-numeral day title with one hours string per day; a day whose
     * list is null or empty gets no row. Example: weekdays all "9-18", Saturday "10-15" and Sunday
     * empty give I-V 9-18 and VI 10-15.
     */
    fun buildWorkHours(posWorkingHours: PosWorkingHours): List<PosWorkHoursViewData> {
        val res = mutableListOf<PosWorkHoursViewData>()
        // Only index 0 of each day's list is ever read, so further entries for a day are ignored.
        val monday = posWorkingHours.monday
        val tuesday = posWorkingHours.tuesday
        val wednesday = posWorkingHours.wednesday
        val thursday = posWorkingHours.thursday
        val friday = posWorkingHours.friday
        val saturday = posWorkingHours.saturday
        val sunday = posWorkingHours.sunday

        // Any missing weekday, or any weekday whose first entry differs from Monday's, breaks the
        // group, so each weekday that has hours gets its own row.
        if (monday != null && monday.isNotEmpty() &&
            (tuesday != null && tuesday.isNotEmpty()) &&
            (wednesday != null && wednesday.isNotEmpty()) &&
            (thursday != null && thursday.isNotEmpty()) &&
            (friday != null && friday.isNotEmpty()) &&
            monday[0] == tuesday[0] &&
            monday[0] == wednesday[0] &&
            monday[0] == thursday[0] &&
            monday[0] == friday[0]
        ) {
            // Group week days into one
            res.add(PosWorkHoursViewData("I-V", monday[0]))
        } else {
            if (monday != null && monday.isNotEmpty()) {
                res.add(PosWorkHoursViewData("I", monday[0]))
            }
            if (tuesday != null && tuesday.isNotEmpty()) {
                res.add(PosWorkHoursViewData("II", tuesday[0]))
            }
            if (wednesday != null && wednesday.isNotEmpty()) {
                res.add(PosWorkHoursViewData("III", wednesday[0]))
            }
            if (thursday != null && thursday.isNotEmpty()) {
                res.add(PosWorkHoursViewData("IV", thursday[0]))
            }
            if (friday != null && friday.isNotEmpty()) {
                res.add(PosWorkHoursViewData("V", friday[0]))
            }
        }

        if (saturday != null && saturday.isNotEmpty() &&
            sunday != null && sunday.isNotEmpty() &&
            saturday[0] == sunday[0]
        ) {
            // Group saturday and sunday into one
            res.add(PosWorkHoursViewData("VI-VII", saturday[0]))
        } else {
            if (saturday != null && saturday.isNotEmpty()) {
                res.add(PosWorkHoursViewData("VI", saturday[0]))
            }
            if (sunday != null && sunday.isNotEmpty()) {
                res.add(PosWorkHoursViewData("VII", sunday[0]))
            }
        }

        return res
    }

    private fun distanceToPos(location: Location, pos: PosListResponseEntity): Float {
        val posLocation = Location("").apply {
            latitude = pos.address.lat.toDouble()
            longitude = pos.address.lon.toDouble()
        }
        return location.distanceTo(posLocation)
    }

    /**
     * Subscribes only while a view is attached, otherwise drops every subscription in disposables.
     * Each call with a view replaces the earlier subscription.
     */
    fun checkLocationPermission() {
        if (hasValue()) {
            subscribeToPermissionEvents()
        } else {
            disposables.clear()
        }
    }

    /**
     * Clearing first leaves just this bus subscription in disposables; the lambda passes this
     * presenter, so onPermissionEvent reads whichever view is attached when the event arrives.
     */
    private fun subscribeToPermissionEvents() {
        disposables.clear()
        disposables.add(RxBus.instance.events().subscribe { event ->
            onPermissionEvent(this, event)
        })
    }

    /**
     * Events of any other type, and events whose permissions do not include ACCESS_FINE_LOCATION,
     * are ignored; a ResultListener maps to onPermissionGranted and a PermissionsRequest to
     * onPermissionDenied.
     */
    private fun onPermissionEvent(presenter: PosListPresenter, event: Any?) {
        if (event is ResultListener) {
            if (event.permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                presenter.value?.onPermissionGranted()
            }
        } else if (event is PermissionsRequest) {
            if (event.permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                presenter.value?.onPermissionDenied()
            }
        }
    }

    /**
     * With permission, the view only hears onPermissionGranted and location services are not
     * checked. Without it, navigation is enabled exactly when location services are off: (false,
     * false) gives setNavigationEnabled(true) and (false, true) gives setNavigationEnabled(false).
     */
    fun updateLocationState(permissionsEnabled: Boolean, locationServicesEnabled: Boolean) {
        if (permissionsEnabled) {
            value?.onPermissionGranted()
        } else {
            var enabled: Boolean
            if (!locationServicesEnabled) {
                enabled = true
            } else {
                enabled = false
            }
            value?.setNavigationEnabled(enabled)
        }
    }

    /**
     * Compares generateId() with address and takes the first match if several share an id; the
     * result goes to the view and is also returned.
     */
    fun findPosById(address: String, posList: List<PosListResponseEntity>): PosListResponseEntity? {
        val found = posList.firstOrNull { pos -> pos.generateId() == address }
        if (found != null) {
            value?.showSelectedPos(found)
        } else {
            value?.showNoPosFound()
        }
        return found
    }

    /**
     * An empty list makes no view call; a one-item list is passed on as a new single-element list.
     */
    fun showPositions(posList: List<PosListResponseEntity>) {
        if (posList.size == 1) {
            value?.showPosList(listOf(posList.first()))
        } else if (posList.size > 1) {
            value?.showPosList(posList)
        }
    }

    /**
     * Example: lat "56.9" and lon "24.1" give geo:56.9,24.1?q=56.9,24.1, with both strings
     * inserted as given.
     */
    fun buildGeoUri(lat: String, lon: String): String {
        val location = "$lat,$lon"
        return "geo:$lat,$lon?q=$location"
    }

    @SuppressLint("MissingPermission")
    fun showNearestPos(posList: List<PosListResponseEntity>) {
        // Returning here keeps minByOrNull from yielding null, which the !! below relies on.
        if (posList.isEmpty()) {
            return
        }
        val currentLocation = locationProviderT2.getBestLastKnownLocation()
        // With no last known location, a single update is requested and its callback re-enters
        // this method.
        if (currentLocation == null) {
            requestCurrentLocation(posList)
            return
        }
        // If two positions are equally close, the one earlier in the list wins.
        val nearest = posList.minByOrNull { pos -> distanceToPos(currentLocation, pos) }!!
        value?.showRoute(
            from = currentLocation,
            to = Location("").apply {
                latitude = nearest.address.lat.toDouble()
                longitude = nearest.address.lon.toDouble()
            }
        )
    }

    /**
     * Requests a single location update and then shows the nearest pos,
     * or reports that location is unavailable.
     */
    @SuppressLint("MissingPermission")
    private fun requestCurrentLocation(posList: List<PosListResponseEntity>) {
        // With the provider disabled, no update is requested and the view shows location as
        // unavailable instead of a loading state.
        if (locationProviderT2.isLocationProviderEnabled()) {
            // The delivered location is not used here; showNearestPos runs again and reads the
            // best last known location anew.
            locationProviderT2.requestSingleLocation { location ->
                value?.hideLoading()
                showNearestPos(posList)
            }
            value?.showLoading()
        } else {
            value?.showLocationUnavailable()
        }
    }

}
