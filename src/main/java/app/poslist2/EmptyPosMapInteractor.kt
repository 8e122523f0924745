/*
 * Stands in when the fragment gets an empty list: every callback does nothing, and isSingleItem
 * returns false, which the fragment passes to the map's scroll-gesture switch.
 */
package app.poslist2

import lv.tele2.app.entities.poslist.PosListResponseEntity

class EmptyPosMapInteractor : PosMapInteractor {
    override fun onPosListUpdated(posList: List<PosListResponseEntity>) = Unit

    override fun onMapLoaded() = Unit

    override fun isSingleItem(): Boolean {
        return false
    }

    override fun onMarkerClick(id: String) = Unit

    override fun onMapClick(latitude: Double, longitude: Double) = Unit
}
