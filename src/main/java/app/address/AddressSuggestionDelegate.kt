/*
 * Builds view holders for invoice delivery items by inflating InvoiceDeliveryTypeBinding and
 * wrapping it in InvoiceDeliveryItemViewHolder.
 */
package app.address

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InvoiceDeliveryTypeBinding
import app.ui.filter.ItemViewHolder
import app.ui.filter.ViewHolderFactory

object AddressSuggestionDelegate : ViewHolderFactory<InvoiceDeliveryItem>() {

    override fun create(viewGroup: ViewGroup): ItemViewHolder<InvoiceDeliveryItem> {
        // Passing the parent with attachToRoot false applies its layout params but leaves
        // attaching the view to the list.
        val binding = InvoiceDeliveryTypeBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
        )

        return InvoiceDeliveryItemViewHolder(binding)
    }

}
