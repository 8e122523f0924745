/*
 * Lists ticket step items as rows showing the title, the item's icon on the left and a chevron on
 * the right, and passes the tapped item to the callback given at construction. Assigning a new
 * list hands the old and new lists to diffAndDispatch, with items compared by equality.
 */
package app.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCategoryBinding
import app.ui.filter.diffAndDispatch
import com.npdconcept.android.tele2.postpaid.R
import kotlin.properties.Delegates
import lv.tele2.app.entities.customersupport.TicketStepValueItem

class TicketStepsAdapter(private val onClickListener: ((TicketStepValueItem) -> Unit)) : RecyclerView.Adapter<TicketStepsAdapter.StepViewHolder>() {

    var items by Delegates.observable(emptyList<TicketStepValueItem>()) { _, oldList, newList ->
        diffAndDispatch(oldList, newList) { o, n -> o == n }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val binding = ItemCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StepViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // Reads the current list, so the holder always shows the item now at that position.
        holder.bind(items[position], onClickListener)
    }

    override fun getItemCount(): Int = items.size

    //region ViewHolders
    class StepViewHolder(private val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TicketStepValueItem, onClickListener: (TicketStepValueItem) -> Unit) {
            with(item) {
                binding.root.text = title
                // Only left and right drawables are set; the zeros leave top and bottom empty.
                binding.root.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, R.drawable.ic_chevron_right_black, 0)
                // The listener is set again on each bind, so a recycled row reports the item it
                // now shows, not the one it showed before.
                binding.root.setOnClickListener {
                    onClickListener(this)
                }
            }
        }
    }
    //endregion
}
