/*
 * Camera commands sent to the map: move with zoom, fit bounds, toggle scrolling.
 */
package map

interface CameraListener {
    fun onCameraMove(lat: Double, lng: Double, zoomLevel: ZoomLevel)
    fun onBoundsRequested(latMin: Double, lngMin: Double, latMax: Double, lngMax: Double)
    fun onScrollGesturesChanged(isEnabled: Boolean)
}
