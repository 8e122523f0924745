/*
 * Wraps a map view built by MapViewFactory in a FrameLayout and passes every MapContainer call
 * straight to it. The host calls the lifecycle methods; each one reaches the inner map unchanged.
 */
package lv.tele2.app.ui.posList.map

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import map.MapClickCallBack
import map.MapContainer
import map.MapMarkerData
import map.MapReadyListener
import map.MapViewFactory
import map.MarkerClickCallBack

class AppMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), MapContainer {

    /**
     * Created once per view; all marker, listener and lifecycle calls go to this object.
     */
    private val delegate = MapViewFactory.createMapView(context)

    init {
        // Puts the inner map view inside this layout so it draws within the wrapper's bounds.
        addView(delegate.getMapView())
    }

    override fun onResume() {
        delegate.onResume()
    }

    override fun onPause() {
        delegate.onPause()
    }

    override fun onDestroy() {
        delegate.onDestroy()
    }

    override fun getMapAsync() = delegate.getMapAsync()

    /**
     * Returns the wrapper itself, not the inner map view, so callers attach or measure this
     * layout.
     */
    override fun getMapView(): View = this

    override fun onCreate(savedInstanceState: Bundle?) {
        delegate.onCreate(savedInstanceState)
    }

    override fun addMarkers(markers: List<MapMarkerData>) {
        delegate.addMarkers(markers)
    }

    override fun setMapReadyListener(l: MapReadyListener?) {
        delegate.setMapReadyListener(l)
    }

    override fun setOnMapClickListener(l: MapClickCallBack) {
        delegate.setOnMapClickListener(l)
    }

    override fun setOnMarkerClickListener(l: MarkerClickCallBack) {
        delegate.setOnMarkerClickListener(l)
    }
}
