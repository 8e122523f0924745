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

/**
 * Passes itself to mapView.a and googleMap.j, so the extra interfaces are the callbacks those
 * calls receive.
 */
class GoogleMapView(private val context: Context) : MapContainer, ca.e_2,
    ca.c_2.b_2 {
    @Inject
    lateinit var presenter: AppPreferences

    private val mapView: MapView
    private var mapReadyListener: MapReadyListener? = null
    private var markerClickCallBack: MarkerClickCallBack? = null
    private var mapClickCallBack: MapClickCallBack? = null
    /**
     * Assigned only in c(); calling addMarkers before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: ca.c_2
    /**
     * Placeholder scales built from ZOOM_MIN and ZOOM_MAX, replaced in c() with values taken from
     * the map.
     */
    private var zoomScales: Map<ZoomLevel, Float> = ZoomLevel.defaultZoomScales()

    companion object {
        const val DEFAULT_PADDING = 8
    }

    private val boundsPadding = 100

    init {
        Tele2App.getSharedComponent(context).inject(this)
        // Inflated without a parent; getMapView hands out mapView's parent for the caller to
        // attach.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_map_google, null, false)
        mapView = rootView.findViewById<View>(R.id.googleMapView) as MapView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null on first creation, so the map starts with no restored state.
        val mapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")
        mapView.b(mapViewBundle)
        getMapAsync()
    }

    override fun getMapAsync() {
        mapView.a(this)
    }

    override fun c(map: ca.c_2) {
        this.googleMap = map
        // googleMap.d() and googleMap.c() become the MIN and MAX scales; the other levels are
        // derived from the second.
        zoomScales = ZoomLevel.buildZoomScales(googleMap.d(), googleMap.c())
        googleMap.e().b(false)
        googleMap.e().a(false)
        applyMapStyle(googleMap)
        googleMap.i {
            mapClickCallBack?.onMapClick(it.e, it.u)
        }
        // The camera listener is handed over only here, so a listener set after c() has run never
        // receives one.
        mapReadyListener?.setCameraListener(object : CameraListener {
            override fun onScrollGesturesChanged(isEnabled: Boolean) {
                googleMap.h(isEnabled)
            }

            override fun onCameraMove(lat: Double, lng: Double, zoomLevel: ZoomLevel) {
                val cameraUpdate = ca.b_2.c(LatLng(lat, lng), zoomScales.getValue(zoomLevel))
                googleMap.f(cameraUpdate)
            }

            override fun onBoundsRequested(latMin: Double, lngMin: Double, latMax: Double, lngMax: Double) {
                val bounds = LatLngBounds.a_2().b(LatLng(latMin, lngMin)).b(LatLng(latMax, lngMax)).a()
                // Moves to the min corner first, then to the bounds with boundsPadding of 100 on
                // each side.
                googleMap.f(ca.b_2.a(LatLng(latMin, lngMin)))
                googleMap.b(ca.b_2.b(bounds, boundsPadding))
            }
        })
    }

    override fun getMapView() = mapView.parent as View

    override fun onResume() {
        mapView.d()
    }

    override fun onPause() {
        mapView.c()
    }

    override fun addMarkers(items: List<MapMarkerData>) {
        items.forEach {
            val marker = googleMap.a(
                ea.e_2()
                    .q0(LatLng(it.latitude, it.longitude))
                    .r0(true)
                    .m0(markerIcon(R.drawable.ic_map_marker))
            )
            marker.b(it.id)
        }
        // Set after every addMarkers call, so clicks on the markers just added reach b().
        googleMap.j(this)
    }

    override fun b(marker: ea.d_2?): Boolean {
        marker?.run {
            markerClickCallBack?.onMarkerClick(a().toString())
        }
        // Always returns true, even with a null marker or no callback set.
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

    private fun markerIcon(@DrawableRes icon: Int): ea.a_2? {
        return ea.b_2.a(
            VectorBitmapUtils.vectorToBitmap(
                icon,
                context
            )
        )
    }

    /**
     * Picks the dark or light style by theme; a missing style resource is logged, not thrown.
     */
    private fun applyMapStyle(map: ca.c_2) {
        try {
            val styleResId =
                if (MiscUtils.isDarkTheme(context)) R.raw.gmap_style_dark else R.raw.gmap_style_light
            val success = map.g(ea.c_2.Q(context, styleResId))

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
