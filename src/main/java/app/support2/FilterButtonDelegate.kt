/*
 * Singleton factory that inflates the product filter item layout and wraps it in a holder for
 * ticket sort orders. Inflation passes false, so the parent only supplies layout parameters.
 */
package app.support2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemProductFilterBinding
import app.ui.filter.ItemViewHolder
import app.ui.filter.ViewHolderFactory

object FilterButtonDelegate : ViewHolderFactory<TicketSortOrder>() {
  override fun create(viewGroup: ViewGroup): ItemViewHolder<TicketSortOrder> {
    return FilterButtonViewHolder(
      ItemProductFilterBinding.inflate(
        LayoutInflater.from(viewGroup.context),
        viewGroup,
        false
      )
    )
  }
}
