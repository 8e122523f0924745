/*
 * Creates the map container; each call returns a new GoogleMapView.
 */
package map

import android.content.Context

object MapViewFactory {
    fun createMapView(context: Context): MapContainer {
        return GoogleMapView(context)
    }
}
