/*
 * Shows followed repair statuses as a RecyclerView list, with one row per item showing its title,
 * date and status. The owner replaces the whole list through setItems. Each row's click hands its
 * item back to the onClick callback given at construction.
 */
package app.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PrisaTraOverviewBinding
import lv.tele2.app.entities.prisatra.RepairStatusInfo

class RepairStatusAdapter(private val onClick: (RepairStatusInfo) -> Unit) :
    RecyclerView.Adapter<RepairStatusAdapter.RepairStatusViewHolder>() {
    /**
     * The adapter's own list of rows, refilled by setItems and read by getItemCount and
     * onBindViewHolder.
     */
    private val items: MutableList<RepairStatusInfo> = ArrayList()

    override fun onBindViewHolder(holder: RepairStatusViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepairStatusViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = PrisaTraOverviewBinding.inflate(layoutInflater, parent, false)
        return RepairStatusViewHolder(binding)
    }

    fun setItems(newItems: List<RepairStatusInfo>) {
        // Clears and then copies, so an empty list empties the rows. notifyDataSetChanged redraws
        // every row because no diff is computed.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class RepairStatusViewHolder(private val binding: PrisaTraOverviewBinding) :
        RecyclerView.ViewHolder(binding.root) {
            fun bind(repairStatusInfo: RepairStatusInfo) {
                binding.textRepairTitle.setText(repairStatusInfo.title)
                binding.textRepairDate.setText(repairStatusInfo.date)
                binding.textRepairStatus.setText(repairStatusInfo.status)
                // The listener is set again on every bind, so a recycled row reports the item it
                // now shows.
                binding.container.setOnClickListener { onClick.invoke(repairStatusInfo) }
            }
        }
}
