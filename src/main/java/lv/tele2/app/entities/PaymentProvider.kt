package lv.tele2.app.entities

import ce.c_2
import java.io.Serializable

/**
 * Not a data class, so equals and hashCode compare identity, not field values.
 */
class PaymentProvider(
    val id: String,
    val name: String,
    @c_2("logo") val logoBase64: String,
    val logoContentType: String
) : Serializable
