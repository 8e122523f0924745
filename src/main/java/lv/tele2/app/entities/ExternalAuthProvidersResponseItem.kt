package lv.tele2.app.entities

import ce.c_2

import java.io.Serializable

/**
 * logoUrl is kept here but never copied into ExternalAuthProvider.
 */
data class ExternalAuthProvidersResponseItem(
    @c_2("id") val id: Int,
    @c_2("name") val name:String,
    @c_2("logoUrl") val logoUrl:String,
    @c_2("loginUrl") val loginUrl:String
) : Serializable
