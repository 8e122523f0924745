/*
 * Describes one leased device, either parsed by Gson from JSON keyed by the @SerializedName
 * strings or built from a DeviceInfoResponse through fromResponse. It is Serializable, and KEY is
 * a constant string kept alongside it.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName
import lv.tele2.app.entities.devices.DeviceInfoResponse
import lv.tele2.app.utils.DateUtils
import java.io.Serializable
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Date

data class CustomerPhone(
    @SerializedName("Alias") val alias: String,
    @SerializedName("DeviceName") val name: String,
    @SerializedName("DeviceImage") val phonePictureUrl: String,
    @SerializedName("Imei") val imei: String,
    @SerializedName("Payments") val price: BigDecimal,
    @SerializedName("ContractEndDate") val contractDate: Date?,
    @SerializedName("Msisdn") val msisdn: String,
    @SerializedName("Duration") val duration: Int,
    @SerializedName("MonthsPaid") val monthsPaid: Int,
    @SerializedName("RemainingBalance") val remainingBalance: BigDecimal
) : Serializable {

    companion object {
        const val KEY = "customer_phone"

        @JvmStatic
        fun fromResponse(response: DeviceInfoResponse, dateFormat: DateFormat): CustomerPhone {
            val deviceInfo = response.deviceInformation
            val payment = response.paymentInformation
            val leasingInfo = response.leasingInformation

            // Missing IMEI and MSISDN become empty strings and a missing price becomes zero.
            // Payment may be null, so monthsPaid and remainingBalance then fall back to 0. Alias
            // and picture URL are always empty on this path.
            return CustomerPhone(
                alias = "",
                name = formatName(deviceInfo.manufacturer, deviceInfo.model),
                phonePictureUrl = "",
                imei = deviceInfo.imei ?: "",
                price = leasingInfo.price ?: BigDecimal.ZERO,
                contractDate = DateUtils.parseDateOrNull(dateFormat, leasingInfo.endDate),
                msisdn = deviceInfo.msisdn ?: "",
                duration = leasingInfo.duration,
                monthsPaid = payment?.monthsPaid ?: 0,
                remainingBalance = payment?.remainingBalance ?: BigDecimal.ZERO
            )
        }

        /**
         * A space follows first only when it is non-null: (Acme, X1) gives "Acme X1", (null, X1)
         * gives "X1", and (Acme, null) gives "Acme " with a trailing space.
         */
        fun formatName(first: String?, last: String?) = "${first ?: ""}${if (first != null) " " else ""}${last ?: ""}"
    }

    /**
     * Formats the date with the caller's DateFormat, or returns defaultValue when contractDate is
     * null.
     */
    fun contractDateOrDefault(dateFormat: DateFormat, defaultValue: String) = contractDate?.let { dateFormat.format(it) } ?: defaultValue
}
