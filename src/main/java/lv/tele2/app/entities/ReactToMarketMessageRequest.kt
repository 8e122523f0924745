package lv.tele2.app.entities

import ce.c_2

/**
 * The id is an Int here, while the other entities use String ids.
 */
data class ReactToMarketMessageRequest(
    @c_2("id") val id: Int,
    @c_2("language") val language: String
)
