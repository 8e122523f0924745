/*
 * Parcelable vehicle record carrying a model, a license and a start and end date.
 */
package vehicles

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class Vehicle(
        val model: String,
        val license: String,
        val startDate: DateTime,
        val endDate: DateTime) : Parcelable {

    class VehicleCreator : Parcelable.Creator<Vehicle> {

        override fun createFromParcel(parcel: Parcel): Vehicle {
            // Reads fields in exactly the order writeToParcel writes them; a null string throws
            // through the !! operator.
            return Vehicle(parcel.readString()!!, parcel.readString()!!, parcel.readSerializable() as DateTime, parcel.readSerializable() as DateTime)
        }

        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True when now equals or follows startDate; for example, now equal to startDate gives true,
     * and one millisecond earlier gives false.
     */
    fun isActiveOn(now: DateTime): Boolean {
        return now.isAfter(startDate) || now.isEqual(startDate)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(model)
        out.writeString(license)
        // Dates go through Java serialization, which matches readSerializable in the creator.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = VehicleCreator()
    }

}
