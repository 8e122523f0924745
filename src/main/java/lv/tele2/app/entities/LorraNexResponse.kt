/*
 * Gson-mapped, serializable number entry whose type may be omitted.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LorraNexResponse @JvmOverloads constructor(
    @SerializedName("msisdn")
    val msisdn: String?,

    @SerializedName("alias")
    val alias: String?,

    @SerializedName("type")
    val typeStr: String? = null
): Serializable {

    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    @SerializedName("enabled")
    var enabled: Boolean = true

    /**
     * Prefers msisdn, then alias, else an empty string.
     */
    override fun toString(): String = msisdn ?: alias ?: ""
}
