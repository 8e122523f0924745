/*
 * Customer legal type, read by Gson through the SerializedName values and by parse through the
 * constant names.
 */
package lv.tele2.app.entities.enums

import com.google.gson.annotations.SerializedName

enum class CustomerLegalType {
    @SerializedName("Residential")
    RESIDENTIAL,
    @SerializedName("Business")
    BUSINESS,
    UNDEFINED;

    companion object {
        /**
         * Null or anything but an exact constant name, such as "business", gives UNDEFINED.
         */
        fun parse(string: String?): CustomerLegalType = when (string) {
            null -> UNDEFINED
            else -> {
                try {
                    valueOf(string)
                } catch (exception: IllegalArgumentException) {
                    UNDEFINED
                }
            }
        }
    }
}
