/*
 * Serializable number record whose type text maps to Type on every read.
 */
package lv.tele2.app.entities

import java.io.Serializable

data class LorraNex(
        val msisdn: String,
        val alias: String,
        val accountNo: String,
        val typeStr: String
) : Serializable {

    val msisdnType: Type
        get() = typeFromString(typeStr)

    /**
     * An empty alias falls back to msisdn.
     */
    override fun toString(): String = alias.ifEmpty { msisdn }

    enum class Type {
        VOICE, MBB, UNKNOWN
    }

    companion object {
        /**
         * Case-sensitive match, so null or any other text yields UNKNOWN.
         */
        fun typeFromString(str: String?): Type = when (str) {
            "Voice" -> Type.VOICE
            "Mbb" -> Type.MBB
            else -> Type.UNKNOWN
        }
    }
}
