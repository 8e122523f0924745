/*
 * Flattens active plans, add-ons and offers into one Parcelable value, so any of them can be
 * passed between Android components as the same type. Each from overload fills the fields its
 * source lacks with fixed defaults. writeToParcel and CREATOR must keep the same field order for a
 * round trip to work.
 */
package lv.tele2.app.entities.smarttv

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class SmartTvPlanData(
    val id: String,
    val title: String,
    val priceText: String,
    val contractEndDate: DateTime?,
    val isBindingAgreement: Boolean,
    val category: String?,
    val isAddOn: Boolean,
    val type: SmartTvPlanType
) : Parcelable {

    companion object {
        /**
         * isAddOn is always false here and category is null, even though plan.type is copied as
         * given.
         */
        fun from(plan: SmartTvActivePlan): SmartTvPlanData {
            return SmartTvPlanData(
                plan.id,
                plan.title,
                plan.priceText,
                plan.contractEndDate,
                plan.isBindingAgreement,
                null,
                false,
                plan.type
            )
        }

        /**
         * Add-ons always get type ADD_ON and isAddOn true.
         */
        fun from(addOn: SmartTvAddOn): SmartTvPlanData {
            return SmartTvPlanData(
                addOn.id,
                addOn.title,
                addOn.priceText,
                addOn.contractEndDate,
                addOn.isBindingAgreement,
                addOn.category,
                true,
                SmartTvPlanType.ADD_ON
            )
        }

        /**
         * Offers have no contract, so the end date is null and binding is false. The type stays
         * UNKNOWN, while isAddOn comes from the offer.
         */
        fun from(offer: SmartTvOffer): SmartTvPlanData {
            return SmartTvPlanData(
                offer.id,
                offer.title,
                offer.priceText,
                null,
                false,
                offer.category,
                offer.isAddOn,
                SmartTvPlanType.UNKNOWN
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SmartTvPlanData> {
            override fun createFromParcel(parcel: Parcel): SmartTvPlanData {
                // Reads must follow writeToParcel's order exactly. Each !! throws if null was
                // written for a non-null field, and valueOf throws on a name that is not a
                // SmartTvPlanType constant.
                return SmartTvPlanData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as DateTime?,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    SmartTvPlanType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<out SmartTvPlanData?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(title)
        writeString(priceText)
        writeSerializable(contractEndDate)
        // Booleans travel as 1 or 0, and createFromParcel reads any non-zero value as true.
        writeInt(if (isBindingAgreement) 1 else 0)
        writeString(category)
        writeInt(if (isAddOn) 1 else 0)
        // The enum is written by name, so reading it back depends on the constant names matching.
        writeString(type.name)
    }
}
