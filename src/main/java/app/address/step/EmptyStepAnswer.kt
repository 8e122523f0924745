/*
 * Represents an answer with empty text that never counts as filled. Its Parcelable form carries no
 * data beyond one marker int.
 */
package app.address.step

import android.os.Parcel
import android.os.Parcelable

class EmptyStepAnswer : StepAnswer("", false) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyStepAnswer> = EmptyStepAnswerCreator()

    }

    private class EmptyStepAnswerCreator : Parcelable.Creator<EmptyStepAnswer> {

        override fun createFromParcel(parcel: Parcel): EmptyStepAnswer {
            // Consumes the marker int written by writeToParcel, so the parcel position matches
            // what was written.
            parcel.readInt()

            return EmptyStepAnswer()
        }

        override fun newArray(size: Int): Array<EmptyStepAnswer?> {
            return arrayOfNulls(size)
        }

    }

}
