/*
 * Receives the latitude and longitude of a tap on the map.
 */
package map

interface MapClickCallBack {
    fun onMapClick(lat: Double, lng: Double)
}
