/*
 * Shows a repair's rows in a RecyclerView, mixing rows that carry a service number with rows for
 * past service orders. getItemViewType maps each item's subtype to an enum ordinal,
 * onCreateViewHolder inflates the layout for that ordinal, and onBindViewHolder casts the item
 * back to the subtype its holder expects. submitItems replaces the whole list and redraws every
 * row, so callers pass the complete list each time. History descriptions are looked up through the
 * language manager when a row is bound, not when the list is submitted.
 */
package app.prisatra.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.RepairHistoryItemBinding
import app.binding.RepairServiceNumberBinding
import app.language.LanguageManager
import prisatra.ui.RepairDetailsListItem
import prisatra.ui.RepairDetailsListItem.HistoryItem
import prisatra.ui.RepairDetailsListItem.StatusNumber

class HistoryAdapter(
    private val translationsUseCase: LanguageManager
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The ordinals of these entries are the integers RecyclerView hands back to onCreateViewHolder
     * as viewType, so both methods must compare against the same entries.
     */
    enum class ViewType {
        SERVICE_NUMBER,
        HISTORY_ITEM
    }

    private val items = ArrayList<RepairDetailsListItem>()

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // This when is an expression with no else branch, so the compiler requires it to cover
        // every subtype of the list item type; adding a new subtype stops compiling here until it
        // gets a view type.
        return when (item) {
            is StatusNumber -> ViewType.SERVICE_NUMBER.ordinal
            is HistoryItem -> ViewType.HISTORY_ITEM.ordinal
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ViewType.SERVICE_NUMBER.ordinal) {
            ServiceNumberViewHolder(
                RepairServiceNumberBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == ViewType.HISTORY_ITEM.ordinal) {
            HistoryViewHolder(
                RepairHistoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            HistoryViewHolder(
                RepairHistoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (holder is HistoryViewHolder) {
            // The cast holds because this holder was created from the view type of the item at the
            // same position, which is how RecyclerView pairs holders and items.
            holder.bind(item as HistoryItem)
        } else if (holder is ServiceNumberViewHolder) {
            holder.bind(item as StatusNumber)
        }
    }

    fun submitItems(newItems: List<RepairDetailsListItem>) {
        items.clear()
        items.addAll(newItems)
        // Every row is redrawn, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    /**
     * Declared inner so that bind can reach the adapter's translationsUseCase.
     */
    inner class HistoryViewHolder(
        private val binding: RepairHistoryItemBinding
    ) : ViewHolder(binding.root) {

        fun bind(item: HistoryItem) {
            binding.dateTime.text = item.order.date
            binding.description.text =
                translationsUseCase.getTranslation(item.order.translationKey, item.order.translationKey)
        }
    }

    inner class ServiceNumberViewHolder(
        private val binding: RepairServiceNumberBinding
    ) : ViewHolder(binding.root) {

        fun bind(item: StatusNumber) {
            binding.serviceNumber.text = item.serviceNumber
        }
    }
}
