/*
 * Describes one leased device as three nested JSON sections: leasing terms, device identity and
 * payment progress. Each section is a Serializable data class, so the whole graph can be
 * serialized together.
 */
package lv.tele2.app.entities.devices

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * paymentInformation carries no annotation, so Gson matches it by its field name, and it is the
 * only section that may be null.
 */
data class DeviceInfoResponse(
    @SerializedName("leasingInformation")
    val leasingInformation: LeasingInformation,
    @SerializedName("deviceInformation")
    val deviceInformation: DeviceInformation,
    val paymentInformation: PaymentInformation?
) : Serializable {
    /**
     * duration is the only primitive here, so a missing key yields 0 rather than null.
     */
    data class LeasingInformation(
        @SerializedName("durationUnit")
        val durationUnit: String?,
        @SerializedName("duration")
        val duration: Int,
        @SerializedName("price")
        val price: BigDecimal?,
        @SerializedName("endDate")
        val endDate: String?,
        @SerializedName("productName")
        val productName: String?
    ) : Serializable

    data class DeviceInformation(
        @SerializedName("manufacturer")
        val manufacturer: String?,
        @SerializedName("model")
        val model: String?,
        @SerializedName("imei")
        val imei: String?,
        @SerializedName("msisdn")
        val msisdn: String?
    ) : Serializable

    data class PaymentInformation(
        @SerializedName("monthsPaid")
        val monthsPaid: Int,
        @SerializedName("remainingBalance")
        val remainingBalance: BigDecimal,
    ): Serializable

}
