/*
 * Holds a user's active price plan, filled by Gson from the JSON keys named in the annotations,
 * and lets it travel between Android components as a Parcelable or Serializable. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back positionally in
 * the constructor's parameter order, so the two must be changed together. The nullable Int and
 * Float fields get a presence flag before their value, because Parcel has no null primitive.
 */
package lv.tele2.app.entities.plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * User active price plan
 *
 * @property name = PPName
 * @property price = MonthlyPrice
 * @property imageUrl = PPLogo
 * @property promotionPrice = PromotionPrice
 * @property promotionEndDate = PromotionEndDate
 * @property voiceLimit = Voice
 * @property smsLimit = Sms
 * @property dataLimit = Data
 * @property dataUnit = DataUnit
 * @property pukCode = Puk1
 * @property contractPassword = ContractPwd
 * @property simCardNumber = Sim
 * @property groupSegment = GroupSegment
 */
data class ActivePricePlan(
    @SerializedName("PPName")
    val name: String? = null,
    @SerializedName("MonthlyPrice")
    val price: BigDecimal? = null,
    @SerializedName("PPLogo")
    val imageUrl: String? = null,
    @SerializedName("PromotionPrice")
    val promotionPrice: BigDecimal? = null,
    @SerializedName("PromotionEndDate")
    val promotionEndDate: String? = null,
    @SerializedName("Voice")
    val voiceLimit: Int? = null,
    @SerializedName("Sms")
    val smsLimit: Int? = null,
    @SerializedName("Data")
    val dataLimit: Float? = null,
    @SerializedName("DataUnit")
    val dataUnit: String? = null,
    @SerializedName("Puk1")
    val pukCode: String? = null,
    @SerializedName("ContractPwd")
    val contractPassword: String? = null,
    @SerializedName("Sim")
    val simCardNumber: String? = null,
    @SerializedName("GroupSegment")
    val groupSegment: String? = null
) : Parcelable, Serializable {

    /**
     * @return null if there is no data limit, otherwise whether the limit is less than 0.0f
     */
    fun hasUnlimitedPlan(): Boolean? = dataLimit?.let { it < 0 }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order here must match the constructor order used by createFromParcel, or every
     * later field is read shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // BigDecimal is written as a Serializable and restored with readSerializable plus a cast.
        out.writeSerializable(price)
        out.writeString(imageUrl)
        out.writeSerializable(promotionPrice)
        out.writeString(promotionEndDate)

        // Flag then value: voiceLimit = 300 writes 1 then 300, while null writes only 0, so the
        // reader must skip the value read on 0.
        if (voiceLimit != null) {
            out.writeInt(1)
            out.writeInt(voiceLimit)
        } else {
            out.writeInt(0)
        }

        if (smsLimit != null) {
            out.writeInt(1)
            out.writeInt(smsLimit)
        } else {
            out.writeInt(0)
        }

        if (dataLimit != null) {
            out.writeInt(1)
            // A negative value, such as -1.0f, is kept as-is; hasUnlimitedPlan treats it as
            // unlimited.
            out.writeFloat(dataLimit)
        } else {
            out.writeInt(0)
        }
        out.writeString(dataUnit)
        out.writeString(pukCode)
        out.writeString(contractPassword)
        out.writeString(simCardNumber)
        out.writeString(groupSegment)
    }

    class Creator : Parcelable.Creator<ActivePricePlan> {
        /**
         * Any nonzero flag triggers the value read, and a 0 flag yields null without consuming
         * further data.
         */
        override fun createFromParcel(parcel: Parcel) = ActivePricePlan(
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ActivePricePlan>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivePricePlan> = Creator()
    }
}
