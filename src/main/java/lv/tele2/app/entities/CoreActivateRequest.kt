package lv.tele2.app.entities

import ce.c_2

/**
 * Both fields are non-null, so neither language nor category can be omitted.
 */
data class CoreActivateRequest(
    @c_2("language") val language: String,
    @c_2("category") val category: String
)
