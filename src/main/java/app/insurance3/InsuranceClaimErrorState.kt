/*
 * Holds one validation state per field of the insurance claim form and reports the form valid only
 * when no field has an error. It is Parcelable by hand: writeToParcel writes the eight field
 * states in constructor order, and CREATOR reads them back in that same order. Adding, removing or
 * reordering a property therefore means changing both sides together.
 */
package app.insurance3

import android.os.Parcel
import android.os.Parcelable
import app.formfields.TextFieldValidationState

data class InsuranceClaimErrorState(
    val incidentDate: TextFieldValidationState = TextFieldValidationState(),
    val location: TextFieldValidationState = TextFieldValidationState(),
    val description: TextFieldValidationState = TextFieldValidationState(),
    val name: TextFieldValidationState = TextFieldValidationState(),
    val surname: TextFieldValidationState = TextFieldValidationState(),
    val phone: TextFieldValidationState = TextFieldValidationState(),
    val email: TextFieldValidationState = TextFieldValidationState(),
    val attachment: TextFieldValidationState = TextFieldValidationState(),
) : Parcelable {

    /**
     * A single field with isError set makes the whole form invalid.
     */
    val isValid: Boolean
        get() = !(incidentDate.isError || location.isError || description.isError
                || name.isError || surname.isError || phone.isError || email.isError || attachment.isError)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(incidentDate, flags)
        parcel.writeParcelable(location, flags)
        parcel.writeParcelable(description, flags)
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(surname, flags)
        parcel.writeParcelable(phone, flags)
        parcel.writeParcelable(email, flags)
        parcel.writeParcelable(attachment, flags)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * readParcelable uses this class's class loader to find the nested state class, and each !!
     * makes restoring fail with a NullPointerException if a null was read.
     */
    companion object CREATOR : Parcelable.Creator<InsuranceClaimErrorState> {
        override fun createFromParcel(parcel: Parcel): InsuranceClaimErrorState {
            return InsuranceClaimErrorState(
                parcel.readParcelable(InsuranceClaimErrorState::class.java.classLoader)!!,
                parcel.readParcelable(InsuranceClaimErrorState::class.java.classLoader)!!,
                parcel.readParcelable(InsuranceClaimErrorState::class.java.classLoader)!!,
                parcel.readParcelable(InsuranceClaimErrorState::class.java.classLoader)!!,
                parcel.readParcelable(InsuranceClaimErrorState::class.java.classLoader)!!,
                parcel.readParcelable(InsuranceClaimErrorState::class.java.classLoader)!!,
                parcel.readParcelable(InsuranceClaimErrorState::class.java.classLoader)!!,
                parcel.readParcelable(InsuranceClaimErrorState::class.java.classLoader)!!,
            )
        }

        /**
         * The framework calls this when it needs an array of this type, and it returns empty
         * slots.
         */
        override fun newArray(size: Int): Array<InsuranceClaimErrorState?> {
            return arrayOfNulls(size)
        }
    }
}
