/*
 * Binds a fixed list of insurance items to rows showing name, policy number, prices, an optional
 * discount end date, fee and sum. Each row's options icon reports the item's id and policy number
 * through onCancelClick. While a cancellation is pending the icon is hidden, so no second request
 * can be started from that row.
 */
package app.invoice2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InvoiceInsuranceBinding
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.utils.EuroAmountFormatter
import java.math.BigDecimal

/**
 * The list is kept as given, and the adapter has no method to replace or update it.
 */
class InvoiceInsuranceAdapter(
    private val items: List<InvoiceInsuranceItem>,
    private val onCancelClick: (planId: Int, policyNumber: String) -> Unit
) : RecyclerView.Adapter<InvoiceInsuranceAdapter.InvoiceInsuranceViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceInsuranceViewHolder =
        InvoiceInsuranceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { InvoiceInsuranceViewHolder(it) }

    override fun onBindViewHolder(holder: InvoiceInsuranceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class InvoiceInsuranceViewHolder(private val binding: InvoiceInsuranceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InvoiceInsuranceItem) {
            val context = binding.insuranceName.context
            binding.insuranceName.text = item.name
            binding.policyNumberValue.text = item.policyNumber

            // Only a non-null discountPrice makes the second price line visible; otherwise that
            // line is hidden and takes no space.
            if (item.discountPrice != null) {
                binding.price.text = EuroAmountFormatter.formatEuro(item.price)
                binding.priceBeforeDiscount.text = EuroAmountFormatter.formatEuro(item.discountPrice)
                binding.priceBeforeDiscount.visibility = View.VISIBLE
            } else {
                binding.price.text = EuroAmountFormatter.formatEuro(item.price)
                binding.priceBeforeDiscount.visibility = View.GONE
            }

            if (item.discountEndDate != null) {
                // The label text and the date string are joined with a single space.
                binding.discountEndDate.text = context.getString(R.string.invoice_insurance_discoount_end_date) + " " + item.discountEndDate
                binding.discountEndDate.visibility = View.VISIBLE
            } else {
                binding.discountEndDate.visibility = View.GONE
            }

            // A missing fee or sum is shown as zero; a BigDecimal built from the string "0.0" has
            // scale 1.
            binding.insuranceFeeValue.text = EuroAmountFormatter.formatEuro(item.invoiceInsuranceFee ?: BigDecimal(0.0.toString()))
            binding.insuranceSumValue.text = EuroAmountFormatter.formatEuro(item.invoiceInsuranceSum ?: BigDecimal(0.0.toString()))

            if (item.isCancellingPending) {
                binding.cancellationPendingLabel.visibility = View.VISIBLE
                binding.optionsIcon.visibility = View.GONE
            } else {
                binding.cancellationPendingLabel.visibility = View.GONE
                binding.optionsIcon.visibility = View.VISIBLE
            }

            // The listener is set on every bind, even when the icon is hidden, and replaces the
            // one left from a recycled row.
            binding.optionsIcon.setOnClickListener {
                onCancelClick.invoke(item.id, item.policyNumber)
            }
        }
    }
}
