package lv.tele2.app.entities

import ce.c_2

/**
 * Error details sit under "error"; code and message are declared non-null.
 */
data class BrandtierApiError(
    @c_2("error") val error: Error
) {
    data class Error(
        @c_2("code") val code: String,
        @c_2("message") val message: String
    )
}
