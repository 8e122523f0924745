/*
 * Stores an msisdn, nullable alias and three flags, and implements Java Serializable.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class BrandtierLorraNex(
    val msisdn: String,
    val alias: String?,
    val important: Boolean,
    val isSyntheticAdmin: Boolean,
    val admin: Boolean
): Serializable
