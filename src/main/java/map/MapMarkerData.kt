/*
 * Parcelable marker record of an id and coordinates; fromEntity takes the id from generateId() and
 * converts the entity address's lat and lon to Double, and fromEntities converts a list in order.
 */
package map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.tele2.app.entities.poslist.PosListResponseEntity

@Parcelize
data class MapMarkerData(val id: String, val latitude: Double, val longitude: Double) : Parcelable {

    companion object {
        fun fromEntity(pos: PosListResponseEntity): MapMarkerData {
            val point = pos
            return MapMarkerData(point.generateId(), point.address.lat.toDouble(), point.address.lon.toDouble())
        }

        fun fromEntities(posList: List<PosListResponseEntity>): List<MapMarkerData> {
            return posList.map { fromEntity(it) }
        }
    }
}
