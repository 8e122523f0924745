package lv.tele2.app.entities.poslist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiValue

data class PosAddress(
    /**
     * @ApiValue API value for Shop address latitude
     * */
    @ApiValue("lat") val lat: String,

    /**
     * @ApiValue API value for Shop address longitude
     * */
    @ApiValue("lon") val lon: String,

    /**
     * @ApiValue API value for Shop address country
     * */
    @ApiValue("country") val country: String,

    /**
     * @ApiValue API value for Shop address city
     * */
    @ApiValue("city") val city: String,

    /**
     * @ApiValue API value for Shop address street
     * */
    @ApiValue("street") val street: String,

    /**
     * @ApiValue API value for Shop address house number
     * */
    @ApiValue("housenumber") val houseNumber: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the six strings in constructor order. createFromParcel reads them back by position,
     * so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lat)
        out.writeString(lon)
        out.writeString(country)
        out.writeString(city)
        out.writeString(street)
        out.writeString(houseNumber)
    }

    /**
     * The companion named CREATOR becomes the static CREATOR field that the platform looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PosAddress> {
        override fun createFromParcel(parcel: Parcel): PosAddress {
            // Each readString()!! throws if its slot holds null. writeToParcel never writes null,
            // since every field is non-null.
            return PosAddress(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PosAddress?> {
            return arrayOfNulls(size)
        }
    }
}
