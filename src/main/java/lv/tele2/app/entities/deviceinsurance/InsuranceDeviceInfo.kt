/*
 * Converts insurance domain data into preformatted display strings and carries them between
 * Android components as a Parcelable. fromInsuranceDomain does all the formatting once.
 * writeToParcel and Creator.createFromParcel must keep the same five-field order.
 */
package lv.tele2.app.entities.deviceinsurance

import android.os.Parcel
import android.os.Parcelable
import lv.tele2.app.utils.FormatUtils

data class InsuranceDeviceInfo(
    val deviceTitle: String,
    val imei: String,
    val purchaseDate: String,
    val insuredSum: String,
    val selfRiskAmount: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceDeviceInfo> = Creator()

        /**
         * Splits the IMEI into groups of four joined by spaces, so "123456789012345" becomes "1234
         * 5678 9012 345"; a null IMEI gives an empty string.
         */
        private fun buildImei(imei: String?): String {
            return imei?.chunked(4)?.joinToString(" ") ?: ""
        }

        fun fromInsuranceDomain(insuranceDomain: DeviceInsuranceDomain): InsuranceDeviceInfo {
            // If parse returns null, the constructor call below stores an empty purchase date.
            val purchaseDate = FormatUtils.isoLocalDateTimeFormat.parse(insuranceDomain.purchaseDate)?.let {
                FormatUtils.dateFormat.format(it)
            }
            // String.format uses the default locale, so 12.5 becomes "12.50 €" or "12,50 €"
            // depending on the device.
            val insuredSum = String.format("%.2f", insuranceDomain.insuredSum) + " €"
            // A null self-risk amount gives an empty string, not a formatted zero.
            val selfRiskAmount = insuranceDomain.selfRiskAmount?.let { String.format("%.2f", it) + " €" } ?: ""
            return InsuranceDeviceInfo(
                deviceTitle = "${insuranceDomain.deviceManufacturer} ${insuranceDomain.deviceModel}",
                imei = buildImei(insuranceDomain.imeiNumber),
                purchaseDate = purchaseDate ?: "",
                insuredSum = insuredSum,
                selfRiskAmount = selfRiskAmount
            )
        }
    }

    override fun describeContents() = 0

    /**
     * Strings must be written in the same order that createFromParcel reads them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceTitle)
        out.writeString(imei)
        out.writeString(purchaseDate)
        out.writeString(insuredSum)
        out.writeString(selfRiskAmount)
    }

    class Creator : Parcelable.Creator<InsuranceDeviceInfo> {
        /**
         * Each read is non-null asserted; writeToParcel writes only non-null properties, so the
         * assertions hold for parcels it produced.
         */
        override fun createFromParcel(parcel: Parcel) = InsuranceDeviceInfo(
            deviceTitle = parcel.readString()!!,
            imei = parcel.readString()!!,
            purchaseDate = parcel.readString()!!,
            insuredSum = parcel.readString()!!,
            selfRiskAmount = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<InsuranceDeviceInfo>(size)
    }
}
