/*
 * Holds a store's opening hours for each weekday, filled by Gson from the JSON keys "1" to "7"
 * (Monday to Sunday) and passed between Android components as a Parcelable. writeToParcel writes
 * the seven lists in weekday order, and Creator reads them back positionally in that same order,
 * so the two sequences must always change together.
 */
package lv.tele2.app.entities.poslist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PosWorkingHours(
	@SerializedName("1") val monday: List<String>?,
	@SerializedName("2") val tuesday: List<String>?,
	@SerializedName("3") val wednesday: List<String>?,
	@SerializedName("4") val thursday: List<String>?,
	@SerializedName("5") val friday: List<String>?,
	@SerializedName("6") val saturday: List<String>?,
	@SerializedName("7") val sunday: List<String>?
) : Parcelable {
	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// A null day is written as a null marker, and createStringArrayList returns null for it,
		// so days without hours stay null after unparcelling.
		out.writeStringList(monday)
		out.writeStringList(tuesday)
		out.writeStringList(wednesday)
		out.writeStringList(thursday)
		out.writeStringList(friday)
		out.writeStringList(saturday)
		out.writeStringList(sunday)
	}

	class Creator : Parcelable.Creator<PosWorkingHours> {
		override fun createFromParcel(parcel: Parcel): PosWorkingHours {
			return PosWorkingHours(
				parcel.createStringArrayList(),
				parcel.createStringArrayList(),
				parcel.createStringArrayList(),
				parcel.createStringArrayList(),
				parcel.createStringArrayList(),
				parcel.createStringArrayList(),
				parcel.createStringArrayList()
			)
		}

		override fun newArray(size: Int): Array<PosWorkingHours?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PosWorkingHours> = Creator()
	}
}
