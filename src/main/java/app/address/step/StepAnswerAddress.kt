/*
 * Address answer built from a street and an optional house and flat. Its text joins the street
 * title, which holds street and city, with the house and flat. It counts as filled only when the
 * street and house ids are both positive, and a missing house is passed as -1. In the parcel the
 * street comes first, then for the house and for the flat a 0 or 1 presence int, followed by the
 * suggestion when it is 1.
 */
package app.address.step

import android.os.Parcel
import android.os.Parcelable
import app.address.AddressSuggestion

data class StepAnswerAddress(
    val street: AddressSuggestion,
    val house: AddressSuggestion?,
    val flat: AddressSuggestion?
) : StepAnswer(
    text = FORMATTER.format(street.title, house?.title ?: "", flat?.title),
    isFilled = FORMATTER.areBothPositive(street.id, house?.id ?: -1)
) {

    /**
     * Repeats the inherited text formatting as a separate property.
     */
    val displayText = FORMATTER.format(street.title, house?.title ?: "", flat?.title)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            street.writeToParcel(this, flags)

            house?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)

            flat?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StepAnswerAddress> = AddressStepAnswerCreator()

        private val FORMATTER = AddressFormatter()

    }

    private class AddressFormatter {

        // Builds "<street> <house>[-<flat>], <city>" from a "<street>,<city>" string
        fun format(streetAndCity: String, house: String, flat: String?): String {
            // Returns empty text when the street or house title is empty, so an answer with only a
            // street shows nothing.
            if (streetAndCity.isEmpty() || house.isEmpty()) return ""

            val streetAndCityParts = streetAndCity.split(",", limit = 2)

            val street = streetAndCityParts.getOrElse(0) { "" }
            // For example "Oak St, Town" with house "5" and flat "12" gives "Oak St 5-12, Town".
            // With no comma the city is empty, and the text ends in ", ".
            val city = streetAndCityParts.getOrElse(1) { "" }.trimStart(' ')

            val houseFull = if (flat != null) "$house-$flat" else house

            return "$street $houseFull, $city"
        }

        fun areBothPositive(first: Int, second: Int) = first > 0 && second > 0

    }

    private class AddressStepAnswerCreator : Parcelable.Creator<StepAnswerAddress> {

        override fun createFromParcel(parcel: Parcel): StepAnswerAddress {
            return with(parcel) {
                // Reads in the order writeToParcel wrote: street, house flag, house, flat flag,
                // flat. Named arguments are evaluated in source order, which keeps this sequence.
                StepAnswerAddress(
                    street = AddressSuggestion.CREATOR.createFromParcel(this),
                    house = if (readInt() == 0) {
                        null
                    } else {
                        AddressSuggestion.CREATOR.createFromParcel(this)
                    },
                    flat = if (readInt() == 0) {
                        null
                    } else {
                        AddressSuggestion.CREATOR.createFromParcel(this)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<StepAnswerAddress?> {
            return arrayOfNulls(size)
        }

    }

}
