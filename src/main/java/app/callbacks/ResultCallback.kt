package app.callbacks

import map.GoogleMapView

/**
 * Injects the GoogleMapView from the shared component.
 */
interface ResultCallback {
    fun inject(mapView: GoogleMapView)
}
