/*
 * Gson model for a contract password field that may be null.
 */
package app.contract.password

import com.google.gson.annotations.SerializedName

data class ContractPasswordResponse(
    @field:SerializedName("contractPassword")
    val contractPassword: String?
) : java.io.Serializable
