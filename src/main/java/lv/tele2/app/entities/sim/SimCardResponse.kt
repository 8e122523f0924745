package lv.tele2.app.entities.sim

import ce.c_2

import java.io.Serializable

/**
 * Only is4GSupported is non-nullable; fromResponse passes it through as is.
 */
data class SimCardResponse(
    @c_2("pin1")
    val pinCode: String?,

    @c_2("puk1")
    val pukCode: String?,

    @c_2("iccId")
    val simCardNumber: String?,

    @c_2("simForm")
    val type: String?,

    @c_2("is4GSupported")
    val is4GSupported: Boolean
) : Serializable
