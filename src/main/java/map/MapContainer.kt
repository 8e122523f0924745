package map

import android.os.Bundle
import android.view.View

/**
 * Map surface from MapViewFactory; the owner forwards onCreate, onResume, onPause and onDestroy
 * here.
 */
interface MapContainer {
    fun onCreate(savedInstanceState: Bundle?)
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun getMapAsync()
    fun getMapView(): View
    fun addMarkers(items: List<MapMarkerData>)
    fun setMapReadyListener(listener: MapReadyListener?)
    fun setOnMapClickListener(mapClickCallBack: MapClickCallBack)
    fun setOnMarkerClickListener(markerClickCallBack: MarkerClickCallBack)
}
