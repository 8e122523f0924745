/*
 * Callback for confirming chosen points of sale; the adapter sends one tapped entry.
 */
package app.poslist

import lv.tele2.app.entities.poslist.PosListResponseEntity

interface PosListAdapterCommunicator {
    fun confirm(posList: List<PosListResponseEntity>)
}
