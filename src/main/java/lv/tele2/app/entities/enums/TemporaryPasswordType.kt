/*
 * Temporary password kinds whose title is both the JSON value and the toString output.
 */
package lv.tele2.app.entities.enums

import com.google.gson.annotations.SerializedName

enum class TemporaryPasswordType(val title: String) {
    @SerializedName("TempPassword")
    TEMP_PASSWORD("TempPassword"),
    @SerializedName("PUK1")
    PUK1("PUK1");

    override fun toString(): String {
        return title
    }

    companion object {

        @JvmStatic
        fun fromString(str: String): TemporaryPasswordType {
            // Exact, case-sensitive match on title; anything else, such as "puk1", falls back to
            // TEMP_PASSWORD rather than failing.
            return when (str) {
                TEMP_PASSWORD.title -> TEMP_PASSWORD
                PUK1.title -> PUK1
                else -> TEMP_PASSWORD
            }
        }
    }
}
