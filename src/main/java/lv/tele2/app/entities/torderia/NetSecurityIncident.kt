/*
 * Holds one network security incident in display-ready form and passes it between Android
 * components as a Parcelable. fromResponse builds it from a raw response in three ways. It
 * reformats the timestamp from the input formatter to the output formatter, turns the country code
 * into a name with the caller's lookup, and maps each incident type string to a drawable resource
 * id. writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package lv.tele2.app.entities.torderia

import android.os.Parcel
import android.os.Parcelable

import com.npdconcept.android.tele2.postpaid.R

import lv.tele2.app.utils.DateUtils

import org.joda.time.base.AbstractInstant
import org.joda.time.format.DateTimeFormatter

data class NetSecurityIncident(
    val domain: String,
    val country: String,
    val timestamp: String,
    val categoryResList: List<Int>
) : Parcelable {
    companion object {
        /**
         * Matching is exact and case-sensitive, so any other string, such as "malware", yields 0
         * instead of a drawable id.
         */
        fun drawableResFromType(type: String): Int {
            return when(type) {
                "Malicious" -> R.drawable.ic_warning_mono
                "Malware" -> R.drawable.ic_bug_mono
                "Phishing" -> R.drawable.ic_envelope
                else -> 0
            }
        }

        fun fromResponse(
            response: NetSecurityIncidentResponse,
            dtFormatterIn: DateTimeFormatter,
            dtFormatterOut: DateTimeFormatter,
            getCountryName: (String) -> String
        ): NetSecurityIncident {
            // When parsing gives null, the stored timestamp becomes an empty string rather than an
            // error.
            val date: AbstractInstant? = DateUtils.parseDateTimeOrNull(dtFormatterIn, response.timestamp)
            return NetSecurityIncident(
                response.domain,
                getCountryName(response.country),
                date?.toString(dtFormatterOut) ?: "",
                response.incidentTypes.map { type ->
                    drawableResFromType(type)
                }
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NetSecurityIncident> = Creator()
    }

    class Creator : Parcelable.Creator<NetSecurityIncident> {
        override fun createFromParcel(parcel: Parcel): NetSecurityIncident {
            val domain = parcel.readString()!!
            val country = parcel.readString()!!
            val timestamp = parcel.readString()!!
            // Reads the count that writeToParcel writes first, then that many ints: a stored 2
            // followed by two ids restores a two-item list.
            val categories = List(parcel.readInt()) { parcel.readInt() }
            return NetSecurityIncident(domain, country, timestamp, categories)
        }

        override fun newArray(size: Int): Array<NetSecurityIncident?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(domain)
        dest.writeString(country)
        dest.writeString(timestamp)
        dest.writeInt(categoryResList.size)
        categoryResList.forEach { dest.writeInt(it) }
    }
}
