/*
 * Maps an external login type to a login mode: only E_SIGNATURE keeps its own mode, and every
 * other type becomes DEFAULT.
 */
package app.externalauth

import lv.tele2.app.entities.enums.ExternalLoginType

enum class LoginMode {
    DEFAULT, E_SIGNATURE;

    companion object {
        fun from(type: ExternalLoginType): LoginMode {
            return when (type) {
                ExternalLoginType.E_SIGNATURE -> E_SIGNATURE
                else -> DEFAULT
            }
        }
    }

}
