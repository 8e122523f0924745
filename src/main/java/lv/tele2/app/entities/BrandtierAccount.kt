package lv.tele2.app.entities

import java.io.Serializable

/**
 * Brandtier Account information
 */
data class BrandtierAccount(
        val accountNo: Int,
        val alias: String,
        val isActive: Boolean,
        val msisdns: List<BrandtierLorraNex>
): Serializable
