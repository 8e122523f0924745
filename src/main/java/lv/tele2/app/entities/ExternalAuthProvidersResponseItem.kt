/*
 * A server item for one external login provider, with its JSON keys set by Gson SerializedName and
 * Java Serializable.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExternalAuthProvidersResponseItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name:String,
    @SerializedName("logoUrl") val logoUrl:String,
    @SerializedName("loginUrl") val loginUrl:String
) : Serializable
