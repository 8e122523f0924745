/*
 * An error flag paired with a string resource for its message, made Parcelable by hand so it can
 * be written to and restored from a Parcel.
 */
package app.formfields

import android.os.Parcel
import android.os.Parcelable
import com.npdconcept.android.tele2.postpaid.R

data class TextFieldValidationState(
        val isError: Boolean = false,
        val errorTextRes: Int = R.string.empty
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0 and read back as nonzero, and the creator must read the
        // two ints in this same order.
        dest.writeInt(if (isError) 1 else 0)
        dest.writeInt(errorTextRes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextFieldValidationState> = TextFieldValidationStateCreator()
    }

    class TextFieldValidationStateCreator : Parcelable.Creator<TextFieldValidationState> {
        /**
         * Kotlin evaluates arguments left to right, so the first readInt gives the flag and the
         * second gives the message resource.
         */
        override fun createFromParcel(source: Parcel): TextFieldValidationState = TextFieldValidationState(source.readInt() != 0, source.readInt())
        override fun newArray(size: Int): Array<TextFieldValidationState?> = arrayOfNulls(size)
    }
}
