/*
 * Renders one ticket sort order as a pill button and reports taps with the bound item. The
 * selected order gets white text on a blue rounded background; the others get secondary text
 * inside a bordered outline.
 */
package app.support2

import androidx.core.content.res.ResourcesCompat
import app.binding.ItemProductFilterBinding
import app.ui.filter.ItemViewHolder
import com.npdconcept.android.tele2.postpaid.R

class FilterButtonViewHolder(private val binding: ItemProductFilterBinding) :
  ItemViewHolder<TicketSortOrder>(binding.root) {
  private val context = binding.root.context

  override fun bind(
    item: TicketSortOrder,
    selected: Boolean,
    onClickListener: (TicketSortOrder) -> Unit,
  ) {
    binding.button.setTextColor(
      ResourcesCompat.getColor(
        context.resources,
        if (selected) R.color.White else R.color.textSecondaryColor,
        context.theme
      )
    )
    binding.button.setText(item.titleRes)
    binding.button.background =
      ResourcesCompat.getDrawable(
        binding.root.context.resources,
        if (selected) R.drawable.bg_rounded_blue else R.drawable.bg_rounded_border_eclipse,
        binding.root.context.theme
      )
    // Set on every bind, so a reused holder reports the item it currently shows rather than an
    // earlier one.
    binding.button.setOnClickListener { onClickListener(item) }
  }
}
