package app.callbacks

import map.GoogleMapView

/**
 * Receives the GoogleMapView once the result is available.
 */
interface ResultCallback {
    fun onResult(mapView: GoogleMapView)
}
