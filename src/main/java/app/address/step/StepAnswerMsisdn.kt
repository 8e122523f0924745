package app.address.step

import android.os.Parcel
import android.os.Parcelable
import lv.tele2.app.entities.LorraNex

data class StepAnswerMsisdn(val value: LorraNex?) : StepAnswer(
    text = value?.msisdn ?: "",
    isFilled = value != null
) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Uses Java serialization, so LorraNex must be Serializable. A null value is read back
        // as null, which gives an unfilled answer.
        parcel.writeSerializable(value)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StepAnswerMsisdn> = MsisdnStepAnswerCreator()

    }

    private class MsisdnStepAnswerCreator : Parcelable.Creator<StepAnswerMsisdn> {

        override fun createFromParcel(parcel: Parcel): StepAnswerMsisdn {
            val alias = parcel.readSerializable() as LorraNex?
            return StepAnswerMsisdn(alias)
        }

        override fun newArray(size: Int): Array<StepAnswerMsisdn?> {
            return arrayOfNulls(size)
        }

    }

}
