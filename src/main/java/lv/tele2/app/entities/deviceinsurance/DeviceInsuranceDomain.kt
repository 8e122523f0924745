/*
 * Plain Serializable model of one device insurance policy: pending-order and claim flags, price
 * and optional discount, device identity, and policy details.
 */
package lv.tele2.app.entities.deviceinsurance

import java.io.Serializable
import java.math.BigDecimal

/**
 * Optional data is nullable, and dates stay as unparsed strings.
 */
data class DeviceInsuranceDomain(
    val id: Int,
    val isOrderPending: Boolean,
    val isClaimAllowed: Boolean,
    val name: String,
    val price: Double,
    val deviceManufacturer: String,
    val deviceModel: String,
    val imeiNumber: String?,
    val insuredSum: Double,
    val policyNumber: String,
    val purchaseDate: String,
    val discountPrice: Double?,
    val discountEndDate: String?,
    val discountName: String?,
    val packageInformation1: String?,
    val packageInformation2: String?,
    val packageInformation3: String?,
    val packageInformation4: String?,
    val selfRiskAmount: BigDecimal?
) : Serializable
