/*
 * User login method.
 */
package lv.tele2.app.entities.enums

enum class UserLoginType { MANUAL, BANK, UNDEFINED;

    companion object {
        @JvmStatic
        fun parse(string: String?): UserLoginType {
            return try {
                // Null becomes an empty name that matches no constant, so null and unknown input
                // both give UNDEFINED.
                valueOf(string ?: "")
            } catch (exception: IllegalArgumentException) {
                UserLoginType.UNDEFINED
            }
        }
    }
}
