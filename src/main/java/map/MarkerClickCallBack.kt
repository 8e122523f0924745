/*
 * Receives the id stored in the tag of a clicked marker.
 */
package map

interface MarkerClickCallBack {
    fun onMarkerClick(id: String)
}
