/*
 * Puts a Google Maps MapView behind MapContainer: the owner forwards lifecycle calls, and onCreate
 * starts the asynchronous map request. When onMapReady gets the map, it stores it, builds zoom
 * scales from the map's own limits, applies a style for the current theme and wires map clicks. It
 * then gives the MapReadyListener a CameraListener that drives the camera. Markers keep their ids
 * as tags, and marker clicks report those ids through MarkerClickCallBack.
 */
package map

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import app.prefs2.AppPreferences
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.MiscUtils
import timber.log.Timber

class GoogleMapView(private val context: Context) : MapContainer, com.google.android.gms.maps.OnMapReadyCallback,
    com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    @Inject
    lateinit var presenter: AppPreferences

    private val mapView: MapView
    private var mapReadyListener: MapReadyListener? = null
    private var markerClickCallBack: MarkerClickCallBack? = null
    private var mapClickCallBack: MapClickCallBack? = null
    /**
     * Set only in onMapReady; addMarkers and the camera callbacks use it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: com.google.android.gms.maps.GoogleMap
    /**
     * Holds a scale for every ZoomLevel, so getValue in onCameraMove always finds one; the
     * defaults apply until onMapReady replaces them.
     */
    private var zoomScales: Map<ZoomLevel, Float> = ZoomLevel.defaultZoomScales()

    companion object {
        const val DEFAULT_PADDING = 8
    }

    /**
     * Padding in pixels kept clear around the bounds when onBoundsRequested fits the camera.
     */
    private val boundsPadding = 100

    init {
        Tele2App.getSharedComponent(context).inject(this)
        // Inflated without a parent; the owner attaches the view returned by getMapView.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_map_google, null, false)
        mapView = rootView.findViewById<View>(R.id.googleMapView) as MapView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only the sub-bundle under this key is passed on; with no saved state the MapView gets
        // null.
        val mapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")
        mapView.onCreate(mapViewBundle)
        getMapAsync()
    }

    override fun getMapAsync() {
        mapView.getMapAsync(this)
    }

    override fun onMapReady(map: com.google.android.gms.maps.GoogleMap) {
        this.googleMap = map
        // The map's minimum and maximum zoom become the MIN and MAX scales; the other levels are
        // derived from the second.
        zoomScales = ZoomLevel.buildZoomScales(googleMap.minZoomLevel, googleMap.maxZoomLevel)
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        applyMapStyle(googleMap)
        googleMap.setOnMapClickListener {
            mapClickCallBack?.onMapClick(it.latitude, it.longitude)
        }
        // The camera listener is handed over only here, so a listener set after onMapReady has run never
        // receives one.
        mapReadyListener?.setCameraListener(object : CameraListener {
            override fun onScrollGesturesChanged(isEnabled: Boolean) {
                googleMap.uiSettings.isScrollGesturesEnabled = isEnabled
            }

            override fun onCameraMove(lat: Double, lng: Double, zoomLevel: ZoomLevel) {
                val cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoomScales.getValue(zoomLevel))
                googleMap.moveCamera(cameraUpdate)
            }

            override fun onBoundsRequested(latMin: Double, lngMin: Double, latMax: Double, lngMax: Double) {
                val bounds = LatLngBounds.Builder().include(LatLng(latMin, lngMin)).include(LatLng(latMax, lngMax)).build()
                // Jumps to the south-west corner first, then animates so both corners fit inside
                // the padded viewport.
                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(LatLng(latMin, lngMin)))
                googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, boundsPadding))
            }
        })
    }

    /**
     * Returns the MapView's parent in the inflated layout, not the MapView itself; the cast fails
     * if the MapView has no parent.
     */
    override fun getMapView() = mapView.parent as View

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun addMarkers(items: List<MapMarkerData>) {
        items.forEach {
            val marker = googleMap.addMarker(
                com.google.android.gms.maps.model.MarkerOptions()
                    .position(LatLng(it.latitude, it.longitude))
                    .visible(true)
                    .icon(markerIcon(R.drawable.ic_map_marker))
            )
            // The tag carries the item's id back to onMarkerClick; a null marker from addMarker is
            // skipped.
            marker?.tag = it.id
        }
        // Set after every addMarkers call, so clicks on the markers just added reach onMarkerClick().
        googleMap.setOnMarkerClickListener(this)
    }

    override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
        marker?.run {
            // Sends the tag as a string, so a marker without a tag reports "null".
            markerClickCallBack?.onMarkerClick(tag.toString())
        }
        // Returning true consumes the click, so the map skips its default marker behaviour such as
        // centring the camera or opening an info window.
        return true
    }

    override fun setOnMarkerClickListener(markerClickCallBack: MarkerClickCallBack) {
        this.markerClickCallBack = markerClickCallBack
    }

    override fun setMapReadyListener(listener: MapReadyListener?) {
        mapReadyListener = listener
    }

    override fun setOnMapClickListener(mapClickCallBack: MapClickCallBack) {
        this.mapClickCallBack = mapClickCallBack
    }

    private fun markerIcon(@DrawableRes icon: Int): com.google.android.gms.maps.model.BitmapDescriptor? {
        return com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(
            VectorBitmapUtils.vectorToBitmap(
                icon,
                context
            )
        )
    }

    private fun applyMapStyle(map: com.google.android.gms.maps.GoogleMap) {
        try {
            // The style follows the dark or light theme in effect when the map becomes ready.
            val styleResId =
                if (MiscUtils.isDarkTheme(context)) R.raw.gmap_style_dark else R.raw.gmap_style_light
            val success = map.setMapStyle(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(context, styleResId))

            // setMapStyle returns false when the style cannot be parsed; the map then keeps its
            // default look.
            if (success) {
                Timber.d("Applying map style")
            } else {
                Timber.w("Error applying map style")
            }
        } catch (e: Resources.NotFoundException) {
            Timber.w("Cannot bind map style")
        }
    }
}
