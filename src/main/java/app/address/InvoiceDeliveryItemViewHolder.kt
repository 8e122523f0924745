/*
 * Binds one delivery option into a list row. It shows the title, checks the radio button when the
 * row is selected, and makes the whole row report this item when clicked.
 */
package app.address

import app.binding.InvoiceDeliveryTypeBinding
import app.ui.filter.ItemViewHolder

class InvoiceDeliveryItemViewHolder(
    private val binding: InvoiceDeliveryTypeBinding
) : ItemViewHolder<InvoiceDeliveryItem>(binding.root) {

    override fun bind(
        item: InvoiceDeliveryItem,
        selected: Boolean,
        onClickListener: ((InvoiceDeliveryItem) -> Unit)
    ) {
        binding.title.text = item.title
        binding.radioButton.isChecked = selected
        binding.root.setOnClickListener { onClickListener(item) }
    }
}
