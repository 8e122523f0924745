/*
 * Supplies view holders for ticket step value items by inflating the product filter item layout
 * and passing both text colour resources to each holder, which picks one by selection.
 */
package app.address.step

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import app.binding.ItemProductFilterBinding
import app.ui.filter.ItemViewHolder
import app.ui.filter.ViewHolderFactory
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.customersupport.TicketStepValueItem

class TicketStepValueDelegate(
    @ColorRes private val selectedColorRes: Int = R.color.textColorPrimary,
    @ColorRes private val unselectedColorRes: Int = R.color.textColorPrimary,
) : ViewHolderFactory<TicketStepValueItem>() {
    /**
     * Inflates with attachToRoot false because the list attaches the returned row itself.
     */
    override fun create(viewGroup: ViewGroup): ItemViewHolder<TicketStepValueItem> {
        return TicketStepValueViewHolder(
            selectedColorRes,
            unselectedColorRes,
            ItemProductFilterBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        )
    }
}
