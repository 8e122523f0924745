/*
 * Carries the Gson-mapped reply giving which temporary password type applies, plus the session id
 * it belongs to.
 */
package lv.tele2.app.entities.auth

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import lv.tele2.app.entities.enums.TemporaryPasswordType

data class PasswordTypeResponse(

    @SerializedName("TemporaryPasswordType")
    val temporaryPasswordType: TemporaryPasswordType,

    @SerializedName("SessionId")
    val sessionId: String

) : Serializable
