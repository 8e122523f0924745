/*
 * Named scope strings with a reverse lookup.
 */
package lv.tele2.app.entities.enums

enum class ScopeType(@JvmField val scope: String) {
    REGISTRATION("registration"),
    REMIND_PASSWORD("remindpassword"),
    BUGLIFE_API("remindpassword");

    companion object {

        @JvmStatic
        fun fromString(scope: String): ScopeType? {
            // Returns the first match in declaration order, or null when none match.
            values().forEach {
                if (it.scope == scope) return it
            }
            return null
        }
    }
}
