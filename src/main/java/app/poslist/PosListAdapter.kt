/*
 * Shows points of sale as a list of buttons, each with the city as its title and "street, house
 * number" as its description, and reports a tapped row to the communicator as a one-element list.
 * setPosList replaces the whole list and redraws every row. The communicator is lateinit, so it
 * must be assigned before any row can be tapped.
 */
package app.poslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.poslist.PosListResponseEntity
import lv.tele2.app.ui.widget.Tele2TextView

class PosListAdapter : RecyclerView.Adapter<PosListAdapter.PosListViewHolder>() {
    private val posList = mutableListOf<PosListResponseEntity>()
    /**
     * Must be set before the first tap, because reading an unassigned lateinit property throws.
     */
    lateinit var posListAdapterCommunicator: PosListAdapterCommunicator

    fun setPosList(newPosList: List<PosListResponseEntity>) {
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not affect rows that are already bound.
        posList.clear()
        posList.addAll(newPosList)
        // No diff is computed, so every visible row is rebound, even when most entries are
        // unchanged.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_pos_list_button, parent, false)
        return PosListViewHolder(view)
    }

    override fun getItemCount() = posList.size

    override fun onBindViewHolder(holder: PosListViewHolder, position: Int) {
        val posListItem = posList[position]
        holder.titleView.text = posListItem.address.city
        holder.descriptionView.text = posListItem.address.street + ", " + posListItem.address.houseNumber
        // The listener is set again on each bind, so a recycled holder always reports the item it
        // currently shows, not the one it showed earlier.
        holder.buttonWrapper.setOnClickListener { onPosClicked(posListItem) }
    }

    private fun onPosClicked(posListItem: PosListResponseEntity) {
        posListAdapterCommunicator.confirm(listOf(posListItem))
    }

    inner class PosListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<View>(R.id.pos_button_title) as Tele2TextView
        val descriptionView = itemView
                .findViewById<View>(R.id.pos_button_description) as Tele2TextView
        val buttonWrapper = itemView.findViewById<View>(R.id.button_wrapper) as ConstraintLayout

    }

}
