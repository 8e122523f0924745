/*
 * Turns a raw consent item into typed form, deriving the category from the parsed consent type.
 * The Parcel constructor and writeToParcel must keep the same field order.
 */
package lv.tele2.app.entities.consents

import android.os.Parcel
import android.os.Parcelable
import lv.tele2.app.entities.enums.ConsentCategory
import lv.tele2.app.entities.enums.ConsentType

data class Consent(
    val consentType: ConsentType,
    val isActive: Boolean,
    val category: ConsentCategory
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: type name, active flag as an int,
     * category name. An unknown enum name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        ConsentType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        ConsentCategory.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consentType.name)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(category.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Consent> {
            override fun createFromParcel(parcel: Parcel): Consent {
                return Consent(parcel)
            }

            override fun newArray(size: Int): Array<Consent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The category always follows from the parsed type, and the read-only and required flags
         * of the item are dropped.
         */
        fun fromResponse(response: ConsentsResponseItem): Consent {
            val consentType = ConsentType.fromString(response.consentType)
            return Consent(
                consentType = consentType,
                isActive = response.isActive,
                category = ConsentCategory.fromConsentType(consentType),
            )
        }
    }
}
