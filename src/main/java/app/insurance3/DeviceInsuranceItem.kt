/*
 * Renders one device insurance policy as a row in a FlexibleAdapter list. createViewHolder binds
 * the row layout into a DeviceInsuranceViewHolder that caches its views, and bindViewHolder fills
 * them from the policy, handing prices, package lines and the pending notice to three helpers. The
 * policy's claim permission drives isEnabled, the menu button's visibility and the pending notice
 * together. Tapping the menu button passes the policy to onItemClick, which the owner sets after
 * construction.
 */
package app.insurance3

import android.graphics.Paint
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InsuranceDetailsBinding
import com.npdconcept.android.tele2.postpaid.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import lv.tele2.app.entities.deviceinsurance.DeviceInsuranceDomain
import lv.tele2.app.entities.deviceinsurance.InsuranceEntity
import lv.tele2.app.utils.FormatUtils
import java.util.Calendar

class DeviceInsuranceItem(private val insurance: DeviceInsuranceDomain) :
    AbstractFlexibleItem<FlexibleViewHolder>() {

    /**
     * Assigned in createViewHolder, so reading it before a view holder exists throws
     * UninitializedPropertyAccessException; the holder gets its own binding from a separate bind
     * call.
     */
    lateinit var binding: InsuranceDetailsBinding

    /**
     * While null, menu button taps do nothing.
     */
    var onItemClick: ((DeviceInsuranceDomain) -> Unit)? = null

    override fun getLayoutRes(): Int {
        return R.layout.item_insurance
    }

    /**
     * Only the policy id is compared, so the adapter treats two items with the same id as the same
     * row even if their other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is DeviceInsuranceItem && other.insurance.id == insurance.id
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        viewHolder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {

        // Rows whose policy does not allow claims are disabled, and the same flag hides the menu
        // button below.
        isEnabled = insurance.isClaimAllowed

        // The purchase date is parsed and loaded into a Calendar so that day, month and year can
        // be read separately.
        val date = FormatUtils.isoLocalDateTimeFormat.parse(insurance.purchaseDate)
        // The calendar gives an unpadded day and a zero-based month, so day 5 with month index 2
        // is shown as 5.3 followed by the year.
        val calendar = Calendar.getInstance().apply {
            time = date
        }

        // The cast holds because createViewHolder only returns DeviceInsuranceViewHolder
        // instances.
        val holder = viewHolder as DeviceInsuranceViewHolder
        holder.insuranceName.text = insurance.name
        holder.policyValue.text = insurance.policyNumber
        holder.deviceModel.text = insurance.deviceModel
        holder.menuButton.visibility = if (isEnabled) View.VISIBLE else View.GONE

        holder.menuButton.setOnClickListener { onItemButtonClick(it) }

        if (insurance.imeiNumber != null) {
            // The IMEI is split into groups of four, so 15 digits such as 123456789012345 show as
            // 1234 5678 9012 345.
            holder.imeiValue.text = insurance.imeiNumber.chunked(4).joinToString(" ")
            holder.imeiNumberTitle.visibility = View.VISIBLE
            holder.imeiValue.visibility = View.VISIBLE
        } else {
            holder.imeiNumberTitle.visibility = View.GONE
            holder.imeiValue.visibility = View.GONE
        }

        // Calendar months are zero-based
        holder.dateValue.text =
            "${calendar.get(Calendar.DAY_OF_MONTH)}.${calendar.get(Calendar.MONTH) + 1}.${calendar.get(
                Calendar.YEAR
            )}"
        // String.format uses the default locale, so 349.5 can appear as 349.50 € or 349,50 €.
        holder.sumValue.text = String.format("%.2f", insurance.insuredSum) + " €"
        bindPrices(holder)
        bindPackageInfo(holder)
        bindPendingState(holder, insurance.isClaimAllowed)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): FlexibleViewHolder {
        // Two bind calls produce two binding objects over the same view; the item keeps one and
        // the holder reads its views from the other.
        binding = InsuranceDetailsBinding.bind(view)
        view.apply {
            return DeviceInsuranceViewHolder(InsuranceDetailsBinding.bind(view), adapter)
        }
    }

    /**
     * Each of the four optional lines is either shown with a bullet prefix or hidden and cleared,
     * so a recycled row does not keep the previous policy's text.
     */
    private fun bindPackageInfo(holder: DeviceInsuranceViewHolder) {
        if (insurance.packageInformation1 != null) {
            holder.additionalInfoTile1.visibility = View.VISIBLE
            holder.additionalInfoTile1.text = " • ${insurance.packageInformation1}"
        } else {
            holder.additionalInfoTile1.visibility = View.GONE
            holder.additionalInfoTile1.text = ""
        }

        if (insurance.packageInformation2 != null) {
            holder.additionalInfoTile2.visibility = View.VISIBLE
            holder.additionalInfoTile2.text = " • ${insurance.packageInformation2}"
        } else {
            holder.additionalInfoTile2.visibility = View.GONE
            holder.additionalInfoTile2.text = ""
        }

        if (insurance.packageInformation3 != null) {
            holder.additionalInfoTile3.visibility = View.VISIBLE
            holder.additionalInfoTile3.text = " • ${insurance.packageInformation3}"
        } else {
            holder.additionalInfoTile3.visibility = View.GONE
            holder.additionalInfoTile3.text = ""
        }

        if (insurance.packageInformation4 != null) {
            holder.additionalInfoTile4.visibility = View.VISIBLE
            holder.additionalInfoTile4.text = " • ${insurance.packageInformation4}"
        } else {
            holder.additionalInfoTile4.visibility = View.GONE
            holder.additionalInfoTile4.text = ""
        }
    }

    /**
     * True means claims are allowed and hides the pending notice; false shows it.
     */
    private fun bindPendingState(holder: DeviceInsuranceViewHolder, boolean: Boolean) {
        if (boolean) {
            holder.pendingInfo.visibility = View.GONE
        } else holder.pendingInfo.visibility = View.VISIBLE
    }

    /**
     * With a discount end date, the discount wrapper shows that date in the date-only format; with
     * a discount price, the discount becomes the main price and the regular price is struck
     * through.
     */
    private fun bindPrices(holder: DeviceInsuranceViewHolder) {
        if (insurance.discountEndDate != null) {
            holder.discountTitleWrapper.visibility = View.VISIBLE
            val date = FormatUtils.isoLocalDateTimeFormat.parse(insurance.discountEndDate)
            val calendar = Calendar.getInstance().apply {
                time = date
            }
            holder.discountEndDateValue.text = FormatUtils.formatDate(date, FormatUtils.dateOnlyFormat)
        } else {
            holder.discountTitleWrapper.visibility = View.GONE
        }
        if (insurance.discountPrice != null) {
            holder.oldPriceValue.visibility = View.VISIBLE
            // The strike-through flag is only added; the branch without a discount hides the view
            // instead of clearing the flag.
            holder.oldPriceValue.paintFlags = holder.oldPriceValue.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // For a price of 9.99 and a discount price of 7.49, the main price shows 7.49 and the
            // struck-through one shows 9.99.
            holder.priceValue.text = String.format("%.2f", insurance.discountPrice)
            holder.oldPriceValue.text = String.format("%.2f", insurance.price)
        } else {
            holder.priceValue.text = String.format("%.2f", insurance.price)
            holder.oldPriceValue.visibility = View.GONE
        }
        // Self-risk uses the same locale-dependent two-decimal format with a euro sign, and is left
        // empty when missing.
        holder.selfRiskAmountValue.text = insurance.selfRiskAmount?.let { String.format("%.2f €", it) } ?: ""
    }

    /**
     * The tapped view is unused, and the method returns Unit whether or not a listener is set.
     */
    private fun onItemButtonClick(view: View) {
        return onItemClick?.invoke(insurance) ?: Unit
    }

    /**
     * Keeps a reference to each row view taken from the binding, so binding a row reads these
     * fields rather than looking views up.
     */
    class DeviceInsuranceViewHolder(binding: InsuranceDetailsBinding, adapter: FlexibleAdapter<IFlexible<*>>) :
        FlexibleViewHolder(binding.root, adapter) {
        val insuranceName: TextView = binding.insuranceNameView
        val policyValue: TextView = binding.policyValueView
        val priceValue: TextView = binding.priceValueView
        val deviceModel: TextView = binding.deviceModel
        val imeiValue: TextView = binding.imeiValue
        val dateValue: TextView = binding.dateValue
        val sumValue: TextView = binding.sumValue

        val discountTitleWrapper: LinearLayout = binding.discountTitleWrapper
        val discountEndDateValue: TextView = binding.discountEndDateValue
        val oldPriceValue: TextView = binding.oldPriceValue

        val additionalInfoTile1: TextView = binding.additionalInfoTile1
        val additionalInfoTile2: TextView = binding.additionalInfoTile2
        val additionalInfoTile3: TextView = binding.additionalInfoTile3
        val additionalInfoTile4: TextView = binding.additionalInfoTile4
        val imeiNumberTitle: TextView = binding.imeiNumberTitle
        val selfRiskAmountValue: TextView = binding.selfRiskAmountValue

        val menuButton: ImageButton = binding.buttonMenu
        val pendingInfo: ConstraintLayout = binding.insurancePendingInfo
    }
}
