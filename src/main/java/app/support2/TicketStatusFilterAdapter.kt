/*
 * Shows ticket statuses as filter buttons; clicking one passes its status to the constructor
 * callback. items is public and mutable, so changes made to it directly skip the notify calls that
 * removeItem, replaceItems and clear make.
 */
package app.support2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterButtonBinding
import lv.tele2.app.entities.customersupport.TicketStatus

class TicketStatusFilterAdapter(
    private val onClickListener: (TicketStatus) -> Unit
) : RecyclerView.Adapter<TicketStatusFilterAdapter.TicketStatusViewHolder>() {

    val items = mutableListOf<TicketStatus>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketStatusViewHolder =
        TicketStatusViewHolder(
            FilterButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: TicketStatusViewHolder, position: Int) =
        holder.bind(this.items[position], this.onClickListener)

    override fun getItemCount(): Int = this.items.size

    fun removeItem(item: TicketStatus) {
        // indexOf finds the first equal status; when the status is absent it returns -1 and
        // nothing changes. Otherwise only that one position is announced as removed.
        val index = this.items.indexOf(item)
        if (index < 0)
            return

        this.items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun replaceItems(items: List<TicketStatus>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() {
        this.items.clear()
        notifyDataSetChanged()
    }

    class TicketStatusViewHolder(private val binding: FilterButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TicketStatus, onClickListener: (TicketStatus) -> Unit) {
            // The button label comes from the status's string resource.
            this.binding.button.setText(item.textStringRes)
            this.binding.button.setOnClickListener { onClickListener(item) }
        }
    }
}
