/*
 * Holds the insurance claim form as an immutable data class that Android can save and restore
 * through a Parcel. toClaimFormData maps the state to the submission object. writeToParcel and
 * ViewStateCreator encode and decode every field in one fixed order, which the two must share.
 */
package app.insurance3

import android.os.Parcel
import android.os.Parcelable
import app.address.step.FileAttachment
import lv.tele2.app.entities.deviceinsurance.InsuranceClaimFormData
import lv.tele2.app.entities.deviceinsurance.InsuranceClaimType
import lv.tele2.app.entities.deviceinsurance.InsuranceDeviceInfo
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * incidentDate defaults to DateTime.now(), evaluated at each construction that gives no date;
 * copy() keeps the existing value.
 */
data class ViewState(
    val claimType: InsuranceClaimType = InsuranceClaimType.BROKEN,
    val deviceInfo: InsuranceDeviceInfo? = null,
    val incidentDateText: String = "",
    val incidentDate: DateTime = DateTime.now(),
    val location: String = "",
    val description: String = "",
    val name: String = "",
    val surname: String = "",
    val phone: String = "",
    val email: String = "",
    val isButtonEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val fileAttachment: FileAttachment? = null,
    val errorState: InsuranceClaimErrorState = InsuranceClaimErrorState()
) : Parcelable {
    /**
     * Recomputed on each read, and drops the time of day.
     */
    val incidentLocalDate: LocalDate
        get() = incidentDate.toLocalDate()

    /**
     * Leaves out deviceInfo, incidentDateText, fileAttachment, the two flags and errorState; phone
     * goes to msisdn.
     */
    fun toClaimFormData() = InsuranceClaimFormData(
            claimType = claimType,
            date = incidentDate,
            incidentLocation = location,
            incidentDescription = description,
            name = name,
            surname = surname,
            msisdn = phone,
            email = email
    )

    override fun describeContents(): Int = 0

    /**
     * The order here must match createFromParcel field for field. claimType is stored by enum name
     * and read back with valueOf, so renaming a constant breaks restoring an older parcel.
     * Booleans travel as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(claimType.name)
            writeParcelable(deviceInfo, flags)
            writeString(incidentDateText)
            // DateTime goes through Java serialization and is read back with a cast.
            writeSerializable(incidentDate)
            writeString(location)
            writeString(description)
            writeString(name)
            writeString(surname)
            writeString(phone)
            writeString(email)
            writeInt(if (isButtonEnabled) 1 else 0)
            writeInt(if (isLoading) 1 else 0)
            writeParcelable(fileAttachment, flags)
            // errorState writes its fields inline with no class header, so the reader calls its
            // CREATOR directly.
            errorState.writeToParcel(this, flags)
        }
    }

    class ViewStateCreator: Parcelable.Creator<ViewState> {
        override fun createFromParcel(parcel: Parcel): ViewState {
            return ViewState(
                    claimType = InsuranceClaimType.valueOf(parcel.readString()),
                    deviceInfo = parcel.readParcelable(ViewState::class.java.classLoader),
                    incidentDateText = parcel.readString(),
                    incidentDate = parcel.readSerializable() as DateTime,
                    location = parcel.readString(),
                    description = parcel.readString(),
                    name = parcel.readString(),
                    surname = parcel.readString(),
                    phone = parcel.readString(),
                    email = parcel.readString(),
                    isButtonEnabled = parcel.readInt() != 0,
                    isLoading = parcel.readInt() != 0,
                    fileAttachment = parcel.readParcelable(ViewState::class.java.classLoader),
                    errorState = InsuranceClaimErrorState.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused") @JvmField
        val CREATOR: Parcelable.Creator<ViewState> = ViewStateCreator()
    }
}
