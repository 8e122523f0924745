/*
 * Shows data bucket offers in a RecyclerView. Each row has a name, a price line, an order button
 * and an optional HTML description that the user can expand and collapse. Rows are bound from the
 * fixed list given at construction. Order clicks go back to the caller through onOrderClick. The
 * single enabled flag applies to every row's order button.
 */
package app.databucket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBucketBinding
import com.npdconcept.android.tele2.postpaid.R
import java.math.BigDecimal
import lv.tele2.app.ui.widget.Tele2Button
import lv.tele2.app.ui.widget.Tele2TextView
import lv.tele2.app.utils.FormatUtils
import lv.tele2.app.utils.ViewAnimations

class DataBucketAdapter(
    private val items: List<DataBucketItem>,
    private val context: Context,
    private val enabled: Boolean,
    private val onOrderClick: (DataBucketItem) -> Unit
) : RecyclerView.Adapter<DataBucketAdapter.DataBucketViewHolder>() {

    override fun onBindViewHolder(holder: DataBucketViewHolder, position: Int) {
        val item = items[position]

        holder.planName.text = item.name

        // description
        holder.planDescription.visibility = View.GONE
        holder.expandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_arrow_down_24dp, 0)
        // When there is no description, the expand button is hidden and the old text is cleared,
        // so a recycled row shows nothing stale.
        if (item.description == null) {
            holder.expandButton.visibility = View.GONE
            holder.planDescription.text = null
        } else {
            holder.expandButton.visibility = View.VISIBLE
            holder.planDescription.text = HtmlCompat.fromHtml(item.description, 0)
        }

        holder.orderButton.isEnabled = enabled
        holder.price.text = formatPrice(item.price, item.paymentType)

        holder.orderButton.setOnClickListener { onOrderClick(item) }
        holder.expandButton.setOnClickListener {
            // The arrow is chosen from the visibility before the animation starts. A visible
            // description gets the down arrow and collapses; a hidden one gets the up arrow and
            // expands.
            val arrowDrawable = if (holder.planDescription.visibility == View.VISIBLE)
                R.drawable.ic_expand_arrow_down_24dp
            else
                R.drawable.ic_expand_arrow_up_24dp
            holder.expandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDrawable, 0)
            if (holder.planDescription.visibility == View.VISIBLE)
                ViewAnimations.collapse(holder.planDescription)
            else
                ViewAnimations.expand(holder.planDescription)
        }
    }

    private fun formatPrice(price: Double, paymentType: PaymentType): String {
        val title = context.getString(paymentType.titleRes)
        // BigDecimal.valueOf uses the double's string form, so 4.99 stays 4.99 instead of becoming
        // its long binary expansion.
        val priceText = FormatUtils.formatEuro(BigDecimal.valueOf(price))
        // If the title text already ends with a colon, the joined string would contain "::", which
        // is folded into a single colon.
        return "$title: $priceText".replace("::", ":")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DataBucketViewHolder(
            DataBucketBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = items.size

    companion object

    inner class DataBucketViewHolder(binding: DataBucketBinding) : RecyclerView.ViewHolder(binding.root) {
        val planName: Tele2TextView = binding.planName
        val planDescription: Tele2TextView = binding.planDescription
        val price: TextView = binding.price
        val orderButton: Tele2Button = binding.orderButton
        val expandButton: Tele2Button = binding.expandButton

        init {
            // description starts collapsed
            planDescription.visibility = View.GONE
        }
    }
}
