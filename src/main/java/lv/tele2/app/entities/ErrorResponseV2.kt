package lv.tele2.app.entities

import ce.c_2

/**
 * Expected body is {"Error": {"Code": "...", "Message": "..."}}, tried only after the older
 * ErrorResponse fails.
 */
data class ErrorResponseV2(
    @c_2("Error") val error: ErrorDetail
)
