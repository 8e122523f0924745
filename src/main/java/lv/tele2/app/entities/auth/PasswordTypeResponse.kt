package lv.tele2.app.entities.auth

import ce.c_2
import java.io.Serializable
import lv.tele2.app.entities.enums.TemporaryPasswordType

/**
 * Implements Serializable, so TemporaryPasswordType and every later field type must stay
 * serializable.
 */
data class PasswordTypeResponse(

    @c_2("TemporaryPasswordType")
    val temporaryPasswordType: TemporaryPasswordType,

    @c_2("SessionId")
    val sessionId: String

) : Serializable
