/*
 * Renders one core service as a list row with a name, an optional description, a price and an
 * on/off switch, for use in a FlexibleAdapter. The adapter calls createViewHolder to wrap the
 * inflated row, then bindViewHolder to fill it from the entity and from the expanded and checked
 * flags fixed at construction. Switch clicks go to the listener field, which the owning screen
 * sets after the items are added; with no listener set, a click reaches no one apart from the
 * snap-back rule for services that can't be removed.
 */
package app.coreservices2

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import app.binding.ProductItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import com.npdconcept.android.tele2.postpaid.R
import java.math.BigDecimal
import lv.tele2.app.entities.CoreServiceEntity
import lv.tele2.app.utils.FormatUtils

class CoreServiceItem(
    private val coreEntity: CoreServiceEntity,
    private val expanded: Boolean,
    private val checked: Boolean
) : AbstractFlexibleItem<FlexibleViewHolder>() {

    /**
     * Set each time createViewHolder runs, so it refers to the most recently created row; reading
     * it before then throws.
     */
    lateinit var binding: ProductItemBinding

    var listener: CoreSwitchListener? = null

    override fun equals(other: Any?): Boolean {
        // Identity is the entity id alone, so two items for the same id are equal even when their
        // prices or checked flags differ.
        return other is CoreServiceItem && other.coreEntity.id == coreEntity.id
    }

    override fun getLayoutRes(): Int = R.layout.item_vas

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        flexibleViewHolder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // The item's enabled state follows the expanded flag and is copied to the switch below, so
        // an item built with expanded false shows a switch that cannot be toggled.
        isEnabled = expanded
        val holder = flexibleViewHolder as CoreServiceViewHolder

        with(coreEntity) {
            holder.productNameView.text = name
            // Trimming drops spaces and every character below them; a description that is blank
            // after trimming hides the view rather than leaving an empty gap.
            if (description.trim { it <= ' ' }.isNotEmpty()) {
                holder.shortDescriptionView.text = description.trim { it <= ' ' }
                holder.shortDescriptionView.visibility = View.VISIBLE
            } else {
                holder.shortDescriptionView.visibility = View.GONE
            }
            holder.orderSwitch.isChecked = checked
            holder.orderSwitch.isEnabled = this@CoreServiceItem.isEnabled
            // The see-more link and the expand arrow of the shared row layout are always hidden
            // for core services.
            holder.seeMoreView.visibility = View.GONE
            holder.expandIndicatorView.visibility = View.GONE
            // Local copies of the four prices let the null checks below smart-cast them for the
            // comparisons.
            val recurringPrice = recurringPrice
            val oneTimePrice = oneTimePrice
            val recurringDiscountPrice = recurringDiscountPrice
            val oneTimeDiscountPrice = oneTimeDiscountPrice
            holder.priceLabel.visibility = View.VISIBLE
            holder.pricingView.visibility = View.VISIBLE

            // The first positive price wins, in the order recurring, one-time, recurring discount,
            // one-time discount; recurring prices get the monthly label and one-time prices the
            // entry fee label.
            if (recurringPrice != null && recurringPrice > 0) {
                holder.priceLabel.text = FormatUtils.formatEuro(BigDecimal(recurringPrice.toString()))
                holder.pricingView.setText(R.string.plan_monthly_price)
            } else if (oneTimePrice != null && oneTimePrice > 0) {
                holder.priceLabel.text = FormatUtils.formatEuro(BigDecimal(oneTimePrice.toString()))
                holder.pricingView.setText(R.string.plan_entry_fee)
            } else if (recurringDiscountPrice != null && recurringDiscountPrice > 0) {
                holder.priceLabel.text = FormatUtils.formatEuro(BigDecimal(recurringDiscountPrice.toString()))
                holder.pricingView.setText(R.string.plan_monthly_price)
            } else if (oneTimeDiscountPrice != null && oneTimeDiscountPrice > 0) {
                holder.priceLabel.text = FormatUtils.formatEuro(BigDecimal(oneTimeDiscountPrice.toString()))
                holder.pricingView.setText(R.string.plan_entry_fee)
            } else if (oneTimeDiscountPrice == null && recurringPrice == null && oneTimePrice == null && recurringDiscountPrice == null) {
                holder.priceLabel.visibility = View.GONE
                holder.pricingView.visibility = View.GONE
            } else {
                // Reached when at least one price is set but none is above zero, e.g.
                // recurringPrice 0 with the rest null: the row then shows the no-fee text with the
                // monthly label.
                holder.priceLabel.setText(R.string.plan_no_fee)
                holder.pricingView.setText(R.string.plan_monthly_price)
            }
        }

        // The switch already holds its new state when this runs, so the listener hears false even
        // for a service that can't be removed, and only after that is the switch forced back on.
        holder.orderSwitch.setOnClickListener {
            listener?.onSwitchChanged(coreEntity, holder.orderSwitch.isChecked)
            // A service that can't be removed snaps back to the "on" state
            if (!coreEntity.isRemovable && !holder.orderSwitch.isChecked) {
                holder.orderSwitch.isChecked = true
            }
        }

    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): FlexibleViewHolder {
        binding = ProductItemBinding.bind(view)
        return CoreServiceViewHolder(ProductItemBinding.bind(view), adapter)
    }

    /**
     * Holds the row's views taken once from the binding; bindViewHolder casts the adapter's holder
     * to this type to reach them.
     */
    class CoreServiceViewHolder(
        binding: ProductItemBinding,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : FlexibleViewHolder(binding.root, adapter) {
        val productNameView: TextView = binding.productNameView
        val shortDescriptionView: TextView = binding.shortDescriptionView
        val seeMoreView: TextView = binding.seeMoreView
        val expandIndicatorView: ImageView = binding.expandIndicatorView
        val orderSwitch: Switch = binding.orderSwitch
        val priceLabel: TextView = binding.priceLabel
        val pricingView: TextView = binding.pricingView
    }

    /**
     * Implemented by the owning screen; isOn is the switch state right after the click.
     */
    interface CoreSwitchListener {
        fun onSwitchChanged(coreEntity: CoreServiceEntity, isOn: Boolean)
    }
}
