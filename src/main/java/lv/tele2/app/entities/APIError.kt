/*
 * Turns either error response format into one APIError, mapping the type through APIErrorType.from
 * and copying the message.
 */
package lv.tele2.app.entities

data class APIError(val code: APIErrorType, val message: String) {
    companion object {
        @JvmStatic
        fun from(response: ErrorResponse): APIError = APIError(
            APIErrorType.from(response.errorType),
            response.errorMessage
        )

        /**
         * The V2 format nests code and message under its error field.
         */
        @JvmStatic
        fun from(response: ErrorResponseV2): APIError = APIError(
            APIErrorType.from(response.error.code),
            response.error.message
        )
    }
}
