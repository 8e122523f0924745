/*
 * View contract that receives the full or filtered point-of-sale list to display.
 */
package app.poslist

import app.mvp.BaseView
import lv.tele2.app.entities.poslist.PosListResponseEntity

interface PosListView : BaseView {
    fun showPosList(posList: List<PosListResponseEntity>)
}
