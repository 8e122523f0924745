/*
 * Handles exactly one pos: each list update moves the camera to that pos, and marker taps are
 * looked up only within it. Map load and map taps do nothing.
 */
package app.poslist2

import lv.tele2.app.entities.poslist.PosListResponseEntity

class SinglePosMapInteractor(
    private val posMapPresenter: PosListPresenter,
    private val posMapView: PosListView,
    private val pos: PosListResponseEntity
) : PosMapInteractor {
    override fun onPosListUpdated(posList: List<PosListResponseEntity>) {
        posMapPresenter.findPosById(pos.generateId(), posList)
        // adjust ui to focus selected item
        posMapView.showPosDetails(pos)
    }

    override fun onMapLoaded() = Unit

    override fun isSingleItem(): Boolean = true

    override fun onMarkerClick(id: String) {
        // The lookup is limited to a one-element list, so only this pos can match.
        posMapPresenter.findPosById(id, listOf(pos))
    }

    override fun onMapClick(latitude: Double, longitude: Double) = Unit
}
