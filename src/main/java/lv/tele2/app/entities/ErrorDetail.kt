package lv.tele2.app.entities

import ce.c_2

/**
 * code is nullable, so callers must handle an error whose Code has no ErrorCode value.
 */
data class ErrorDetail(
    @c_2("Code") val code: ErrorCode?,
    @c_2("Message") val message: String
)
