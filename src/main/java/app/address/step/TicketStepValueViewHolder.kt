/*
 * Binds one ticket step value to a button row. bind sets the title, chooses the background and
 * text colour from the selected flag, and forwards clicks to the caller's listener together with
 * the bound item.
 */
package app.address.step

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import app.binding.ItemProductFilterBinding
import app.ui.filter.ItemViewHolder
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.customersupport.TicketStepValueItem

class TicketStepValueViewHolder(
    @ColorRes private val selectedTextColor: Int,
    @ColorRes private val unselectedTextColor: Int,
    private val binding: ItemProductFilterBinding
) : ItemViewHolder<TicketStepValueItem>(binding.root) {

    /**
     * Taken from the root view so that colour and drawable lookups use the row's theme.
     */
    private val context: Context = binding.root.context

    override fun bind(item: TicketStepValueItem, selected: Boolean, onClickListener: (TicketStepValueItem) -> Unit) {
        binding.button.text = item.title

        // Both branches set the colour and the background on every bind, so a recycled row does
        // not keep styling from its previous item.
        val background = if (selected) R.drawable.bg_rounded_blue else R.drawable.bg_rounded_border_black
        val textColor = if (selected) {
            selectedTextColor
        } else {
            unselectedTextColor
        }

        binding.button.setTextColor(ResourcesCompat.getColor(context.resources, textColor, context.theme))
        binding.button.background = ResourcesCompat.getDrawable(
            context.resources, background, context.theme
        )

        // Replaces any earlier listener, so a reused row reports only its current item.
        binding.button.setOnClickListener { onValueClicked(onClickListener, item, it) }
    }

    private fun onValueClicked(
        onClickListener: (TicketStepValueItem) -> Unit,
        item: TicketStepValueItem,
        view: View
    ) {
        onClickListener.invoke(item)
    }
}
