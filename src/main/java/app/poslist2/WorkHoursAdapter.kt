/*
 * Shows pos opening-hours rows in a RecyclerView, one inflated item_pos_workhours row per
 * PosWorkHoursViewData, with the title in one text view and the hours in the other. setItems
 * replaces the whole list and redraws every row.
 */
package app.poslist2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.ui.widget.Tele2TextView

class WorkHoursAdapter : RecyclerView.Adapter<WorkHoursAdapter.WorkHoursViewHolder>() {

    /**
     * The adapter's own copy of the items: setItems copies into it, so later changes to the
     * caller's list do not show until setItems runs again.
     */
    private val posWorkHours = ArrayList<PosWorkHoursViewData>()

    fun setItems(items: List<PosWorkHoursViewData>) {
        posWorkHours.clear()
        posWorkHours.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Both text views are looked up once per inflated row, so binding only sets text.
     */
    inner class WorkHoursViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: Tele2TextView
        val descriptionView: Tele2TextView

        init {
            titleView = itemView.findViewById<Tele2TextView>(R.id.pos_hours_title)
            descriptionView = itemView.findViewById<Tele2TextView>(R.id.pos_hours_description)
        }
    }

    override fun getItemCount(): Int {
        return posWorkHours.size
    }

    override fun onBindViewHolder(holder: WorkHoursViewHolder, position: Int) {
        posWorkHours[position].let {
            holder.titleView.setText(it.dayTitle)
            holder.descriptionView.setText(it.workHours)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkHoursViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_pos_workhours, parent, false)
        return WorkHoursViewHolder(view)
    }

}
