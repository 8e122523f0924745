package lv.tele2.app.entities

import ce.c_2

import java.io.Serializable

data class LorraNexResponse @JvmOverloads constructor(
    @c_2("msisdn")
    val msisdn: String?,

    @c_2("alias")
    val alias: String?,

    @c_2("type")
    val typeStr: String? = null
): Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @c_2("enabled")
    var enabled: Boolean = true

    override fun toString(): String = msisdn ?: alias ?: ""
}
