/*
 * Callbacks the fragment sends to the strategy it picks by list size, on top of marker and map
 * click handling.
 */
package app.poslist2

import lv.tele2.app.entities.poslist.PosListResponseEntity
import map.MapClickCallBack
import map.MarkerClickCallBack

interface PosMapInteractor : MarkerClickCallBack, MapClickCallBack {

    fun onPosListUpdated(posList: List<PosListResponseEntity>)

    fun onMapLoaded()
    fun isSingleItem(): Boolean
}
