package lv.tele2.app.entities.devices

import ce.c_2
import java.io.Serializable
import java.math.BigDecimal

/**
 * Only paymentInformation may be null; leasing and device information are required.
 */
data class DeviceInfoResponse(
    @c_2("leasingInformation")
    val leasingInformation: LeasingInformation,
    @c_2("deviceInformation")
    val deviceInformation: DeviceInformation,
    val paymentInformation: PaymentInformation?
) : Serializable {
    /**
     * Only duration is non-null, while its unit and the other leasing fields may be missing.
     */
    data class LeasingInformation(
        @c_2("durationUnit")
        val durationUnit: String?,
        @c_2("duration")
        val duration: Int,
        @c_2("price")
        val price: BigDecimal?,
        @c_2("endDate")
        val endDate: String?,
        @c_2("productName")
        val productName: String?
    ) : Serializable

    data class DeviceInformation(
        @c_2("manufacturer")
        val manufacturer: String?,
        @c_2("model")
        val model: String?,
        @c_2("imei")
        val imei: String?,
        @c_2("msisdn")
        val msisdn: String?
    ) : Serializable

    /**
     * When this block is present, both of its fields are set.
     */
    data class PaymentInformation(
        @c_2("monthsPaid")
        val monthsPaid: Int,
        @c_2("remainingBalance")
        val remainingBalance: BigDecimal,
    ): Serializable

}
