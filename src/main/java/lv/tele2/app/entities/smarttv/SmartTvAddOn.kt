/*
 * Parcelable smart TV add-on built either from a catalogue offer or from a plan the customer
 * already has. The two factories differ in the active flag, binding data and category, so a list
 * can mix offers and active plans under one type. isActiveWithPending lets a pending plan change
 * override the stored active flag for its own id only.
 */
package lv.tele2.app.entities.smarttv

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lv.tele2.app.entities.PendingPlan
import org.joda.time.DateTime

@Parcelize
data class SmartTvAddOn(
    val id: String,
    val title: String,
    val priceText: String,
    val discountedPriceText: String,
    val isBindingAgreement: Boolean,
    val contractEndDate: DateTime?,
    // state
    val isActive: Boolean,
    val category: String?
) : Parcelable {

    companion object {
        /**
         * Offers always come out inactive and non-binding, with no contract end date.
         */
        fun fromOffer(offer: SmartTvOffer): SmartTvAddOn {
            return SmartTvAddOn(
                id = offer.id,
                title = offer.title,
                priceText = offer.priceText,
                discountedPriceText = offer.discountPriceText,
                isBindingAgreement = false,
                contractEndDate = null,
                isActive = false,
                category = offer.category
            )
        }

        /**
         * Active plans carry their binding data but get a null category.
         */
        fun fromActivePlan(plan: SmartTvActivePlan): SmartTvAddOn {
            return SmartTvAddOn(
                id = plan.id,
                title = plan.title,
                priceText = plan.priceText,
                discountedPriceText = plan.discountedPriceText,
                isBindingAgreement = plan.isBindingAgreement,
                contractEndDate = plan.contractEndDate,
                isActive = true,
                category = null
            )
        }
    }

    /**
     * A pending entry with this add-on's id wins; for example, an active add-on whose pending
     * entry has isActive false reports false. A null pending entry, or one for another id, keeps
     * isActive.
     */
    fun isActiveWithPending(pending: PendingPlan?): Boolean {
        return if (pending == null) {
            isActive
        } else if (pending.id == id) {
            pending.isActive
        } else {
            isActive
        }
    }
}
