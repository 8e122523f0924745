/*
 * Screen operations for the pos list: list and selection display, loading state, location
 * availability, navigation toggling, a route between two Locations and permission outcomes.
 */
package app.poslist2

import android.location.Location
import lv.tele2.app.entities.poslist.PosListResponseEntity

interface PosListView {

    fun showPosList(posList: List<PosListResponseEntity>)

    fun showSelectedPos(pos: PosListResponseEntity)

    fun showPosDetails(pos: PosListResponseEntity)

    fun showLoading()

    fun hideLoading()

    fun showNoPosFound()

    fun showLocationUnavailable()

    fun setNavigationEnabled(navigationEnabled: Boolean)

    fun showRoute(from: Location, to: Location)

    fun onPermissionGranted()

    fun onPermissionDenied()

}
