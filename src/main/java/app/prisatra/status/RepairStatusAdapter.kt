/*
 * Shows repair status entries in a RecyclerView list. setItems replaces the backing list and
 * redraws it, onCreateViewHolder inflates one row binding, and each holder fills in title, date
 * and status text. Follow and details clicks are not handled here; they are forwarded to the two
 * callbacks the owner passes in.
 */
package app.prisatra.status

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RepairItemBinding
import prisatra.ui.RepairUiHelper
import lv.tele2.app.entities.prisatra.RepairStatusInfo

class RepairStatusAdapter(
    private val resources: Resources,
    private val onFollowChangeClick: (String, RepairStatusInfo.FollowState) -> Unit,
    private val onDetailsClick: (RepairStatusInfo) -> Unit
) : RecyclerView.Adapter<RepairStatusAdapter.RepairStatusViewHolder>() {

    private val items = arrayListOf<RepairStatusInfo>()

    override fun onBindViewHolder(holder: RepairStatusViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepairStatusViewHolder {
        val binding = RepairItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RepairStatusViewHolder(binding)
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until setItems runs again; notifyDataSetChanged then rebinds every row.
     */
    fun setItems(items: List<RepairStatusInfo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class RepairStatusViewHolder(private val binding: RepairItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(repairInfo: RepairStatusInfo) {
            binding.textRepairTitle.text = repairInfo.title
            binding.textRepairDate.text = repairInfo.date
            binding.textRepairStatus.text = repairInfo.status

            // The lambda captures the id and follow state of the item bound here, so a row reports
            // its state as last bound until setItems rebinds it.
            RepairUiHelper.bindFollowButton(binding, repairInfo.followState) {
                onFollowChangeClick(repairInfo.id, repairInfo.followState)
            }

            binding.buttonOpenDetails.setOnClickListener { onDetailsClick(repairInfo) }
        }
    }
}
