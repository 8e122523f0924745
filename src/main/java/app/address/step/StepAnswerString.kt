/*
 * Free-text answer that counts as filled when the string is not empty. It is parceled as that one
 * string.
 */
package app.address.step

import android.os.Parcel
import android.os.Parcelable

data class StepAnswerString(val value: String) : StepAnswer(
    text = value,
    isFilled = value.isNotEmpty()
) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StepAnswerString> = StringStepAnswerCreator()

    }

    private class StringStepAnswerCreator : Parcelable.Creator<StepAnswerString> {

        override fun createFromParcel(parcel: Parcel): StepAnswerString {
            // writeToParcel always writes a non-null value, so the !! holds for parcels written by
            // this class. A null read from any other parcel throws.
            return StepAnswerString(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StepAnswerString?> {
            return arrayOfNulls(size)
        }

    }

}
