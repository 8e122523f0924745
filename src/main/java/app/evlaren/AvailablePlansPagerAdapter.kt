/*
 * Binds one pager page per price plan. Each page holds a plan summary, a details side and a
 * success view, and the code flips or reveals between them. A single ordering flag, set by
 * setPlans and notifyOrderingChanged, decides whether the order and confirm buttons are enabled,
 * and payload updates reapply it to pages already bound. The flip animators are loaded once per
 * adapter and shared by every holder. Clicks leave through two callbacks: the order button passes
 * the whole item, and the details confirm button passes only the plan id.
 */
package app.evlaren

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanDialogBinding
import app.ui.composecommon.ActionHandler
import app.ui.composecommon.createDefault
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.utils.ViewAnimations

class AvailablePlansPagerAdapter(
        context: Context,
        private val onOrderClick: (PlanListItem) -> Unit,
        private val onOrderConfirmClick: (planId: Long) -> Unit
) : RecyclerView.Adapter<AvailablePlansPagerAdapter.ViewHolder>() {

    /**
     * The adapter's own list, filled from the caller's list by setPlans.
     */
    private val plans = arrayListOf<PlanListItem>()
    private var isOrderingEnabled: Boolean = true
    /**
     * Loaded once from the context; all holders run these same two AnimatorSet instances.
     */
    private val flipOutAnimator: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.flip_out) as AnimatorSet
    private val flipInAnimator: AnimatorSet = AnimatorInflater.loadAnimator(context, R.animator.flip_in) as AnimatorSet

    fun setPlans(plans: List<PlanListItem>, isOrderingEnabled: Boolean) {
        this.plans.clear()
        this.plans += plans
        this.isOrderingEnabled = isOrderingEnabled
        // A full refresh, so every page is rebound with the new flag.
        notifyDataSetChanged()
    }

    fun bindPlanDetails(planDetails: PlanDetails, viewHolder: ViewHolder) {
        viewHolder.showPlanDetails(planDetails)
    }

    fun notifyOrderingChanged(viewHolder: ViewHolder, orderingEnabled: Boolean) {
        isOrderingEnabled = orderingEnabled
        // The flag is stored first so holders bound later read the same value as the payload. The
        // payload bind rebinds each item and then applies the payload to buttonOrder.
        notifyItemRangeChanged(0, itemCount, AvailablePlansAdapterPayload(orderingEnabled))
        // The given holder then animates to its success view once its next layout pass has run.
        viewHolder.resetLayoutAfterLayout()
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = PlanDialogBinding.bind(LayoutInflater.from(parent.context).inflate(
                R.layout.item_available_plan,
                parent,
                false
        ))
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The full bind reuses the payload overload with an empty list, so only bindItem runs.
        onBindViewHolder(holder, position, arrayListOf())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first AvailablePlansAdapterPayload in the list is applied; any later ones are
        // ignored.
        holder.bindItem(plans[position])
        payloads.firstOrNull { it is AvailablePlansAdapterPayload }?.also {
            (it as AvailablePlansAdapterPayload).also {
                holder.setOrderButtonEnabled(it.orderingEnabled)
            }
        }
    }

    inner class ViewHolder(private val binding: PlanDialogBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder has its own handler, and taps on this page's order button go through its
         * onAction.
         */
        private val clickDebouncer = ActionHandler.createDefault()

        fun bindItem(dataItem: PlanListItem) = with(binding) {
            textPlanTitle.text = dataItem.name
            textCurrentPrice.text = dataItem.priceText
            // The old price text is always set, but it is shown only when the plan has a discount.
            textOldPrice.isVisible = dataItem.hasDiscount
            textOldPrice.text = HtmlCompat.fromHtml(dataItem.oldPriceHtml, Html.FROM_HTML_MODE_LEGACY)
            textDataEu.text = dataItem.dataEuText
            textDataEu.isVisible = dataItem.dataEuText.isNotEmpty()
            // Each label copies its value's visibility, so it must be set after the value; an
            // empty text hides both.
            textDataEuLabel.isVisible = textDataEu.isVisible
            textMinutesEu.text = dataItem.minutesEuText
            textMinutesEu.isVisible = dataItem.minutesEuText.isNotEmpty()
            textMinutesEuLabel.isVisible = textMinutesEu.isVisible
            textSmsEu.text = dataItem.smsEuText
            textSmsEu.isVisible = dataItem.smsEuText.isNotEmpty()
            textSmsEuLabel.isVisible = textSmsEu.isVisible
            textMinutes.text = dataItem.minutesText
            textMinutes.isVisible = dataItem.minutesText.isNotEmpty()
            // For the home allowances, an empty text also hides the matching icon.
            imageMinutes.isVisible = dataItem.minutesText.isNotEmpty()
            textData.text = dataItem.dataText
            textData.isVisible = dataItem.dataText.isNotEmpty()
            imageData.isVisible = dataItem.dataText.isNotEmpty()
            textSms.text = dataItem.smsText
            textSms.isVisible = dataItem.smsText.isNotEmpty()
            imageSms.isVisible = dataItem.smsText.isNotEmpty()
            textPackageInformation.setTextWithHtml(dataItem.packageInfo, true)
            textPackageInformation.isVisible = dataItem.packageInfo.isNotEmpty()
            textDescription.text = HtmlCompat.fromHtml(dataItem.descriptionHtml, Html.FROM_HTML_MODE_LEGACY)
            textDescription.isVisible = dataItem.descriptionHtml.isNotEmpty()
            // Reads the adapter-wide flag as it stands at bind time.
            buttonOrder.isEnabled = isOrderingEnabled
            // The listener is set again on every bind so that it captures the item currently
            // bound.
            buttonOrder.setOnClickListener {
                clickDebouncer.onAction { onOrderClick(dataItem) }
            }
            with(successView) {
                buttonBack.setOnClickListener {
                    // The back button flips from the success view back to the plan summary.
                    ViewAnimations.flip(
                            containerSuccessView,
                            containerPlan,
                            flipOutAnimator,
                            flipInAnimator
                    )
                }
            }
            // Set from the flag at bind time; bindPlanDetails recomputes it when details are
            // shown.
            planDetails.buttonOrderConfirm.isEnabled = isOrderingEnabled
        }

        fun setOrderButtonEnabled(orderingEnabled: Boolean) = with(binding) {
            buttonOrder.isEnabled = orderingEnabled
        }

        fun showPlanDetails(planDetails: PlanDetails) {
            // The details are bound right after the flip from summary to details starts.
            ViewAnimations.flip(binding.containerPlan, binding.planDetails.root, flipOutAnimator, flipInAnimator)
            bindPlanDetails(planDetails)
        }

        /**
         * Returns the result of post, which is whether the runnable was queued.
         */
        fun resetLayoutAfterLayout(): Boolean {
            // The source for the reveal is whichever side is visible now, details or summary. It
            // is chosen before posting, so it reflects the state at call time.
            val viewToAnimate = binding.planDetails.root.run {
                if (isVisible) binding.planDetails.root else binding.containerPlan
            }
            return binding.root.post {
                ViewAnimations.circularReveal(viewToAnimate, binding.containerSuccessView, null, false)
                with(binding.planDetails.root) {
                    // If the details side was showing, it is hidden and the summary side is made
                    // visible again.
                    if (isVisible) {
                        isVisible = false
                        binding.containerPlan.isVisible = true
                    }
                }
            }
        }

        private fun bindPlanDetails(planDetails: PlanDetails) = with(binding.planDetails) {
            textPlanTitle.text = planDetails.name
            textOldPrice.text = HtmlCompat.fromHtml(planDetails.discountPriceHtml, Html.FROM_HTML_MODE_LEGACY)
            textOldPrice.isVisible = planDetails.hasDiscount
            textCurrentPrice.text = planDetails.priceText
            textPackageInformation.setTextWithHtml(planDetails.packageInfo, true)
            textData.text = planDetails.dataText
            textSms.text = planDetails.smsText
            textMinutes.text = planDetails.minutesText
            val isBinding = planDetails.isBinding
            // For binding plans, the conditions switch and its text are shown and the confirm
            // button starts disabled. For example, switch on with the flag false keeps it
            // disabled, and switch on with the flag true enables it.
            switchConfirmOrderConditions.isVisible = isBinding
            textConfirmOrderContitions.isVisible = switchConfirmOrderConditions.isVisible
            if (switchConfirmOrderConditions.isVisible) {
                switchConfirmOrderConditions.setOnCheckedChangeListener { _, isChecked ->
                    buttonOrderConfirm.isEnabled = isChecked && isOrderingEnabled
                }
                buttonOrderConfirm.isEnabled = false
            } else {
                // For plans that are not binding, the confirm button follows the ordering flag
                // directly.
                buttonOrderConfirm.isEnabled = isOrderingEnabled
            }
            buttonOrderConfirm.setOnClickListener {
                // Only the plan id is passed to the callback.
                onOrderConfirmClick(planDetails.id)
            }
        }
    }

    /**
     * Equality depends only on the flag, and hashCode maps true to 1 and false to 0, so equal
     * payloads hash the same.
     */
    class AvailablePlansAdapterPayload(val orderingEnabled: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AvailablePlansAdapterPayload) return false

            if (orderingEnabled != other.orderingEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            return if (orderingEnabled) 1 else 0
        }

        override fun toString(): String {
            return "AvailablePlansAdapterPayload(isOrderingEnabled=$orderingEnabled)"
        }


    }
}
