/*
 * Handles a list of several pos. On map load it hides the details panel and asks the presenter for
 * the nearest item. A marker tap moves the camera to the matching item, and a map tap clears the
 * selection and hides the details again.
 */
package app.poslist2

import lv.tele2.app.entities.poslist.PosListResponseEntity

class MultiplePosMapInteractor(
    private val posMapPresenter: PosListPresenter,
    private val posMapView: PosListView,
    private val multipleItems: List<PosListResponseEntity>
) : PosMapInteractor {
    override fun onPosListUpdated(posList: List<PosListResponseEntity>) {
        // NO-OP
    }

    override fun onMapLoaded() {
        posMapView.showNoPosFound()
        posMapPresenter.showNearestPos(multipleItems)
    }

    override fun isSingleItem(): Boolean = true
    private var selectedPos: PosListResponseEntity? = null

    override fun onMarkerClick(id: String) {
        // first throws NoSuchElementException if no item's generated id equals the tapped marker
        // id.
        posMapView.showPosDetails(multipleItems.first { it.generateId() == id })
        selectedPos = posMapPresenter.findPosById(id, multipleItems)
    }

    override fun onMapClick(latitude: Double, longitude: Double) {
        selectedPos = null
        posMapView.showNoPosFound()
    }
}
