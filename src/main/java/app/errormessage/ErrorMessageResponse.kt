/*
 * Turns API failures into displayable messages. The exception and HTTP entry points both obtain an
 * APIError and pass it to fromApiError. That method chooses between a typed response message, the
 * server's raw text and the generic fallback.
 */
package app.errormessage

import com.google.gson.Gson
import app.error.ApiException
import app.language.StringResources
import lv.tele2.app.entities.APIError
import lv.tele2.app.entities.APIErrorType
import lv.tele2.app.entities.ErrorResponseUtils
import lv.tele2.app.entities.enums.ErrorTypeMapper
import retrofit2.HttpException

data class ErrorMessageResponse(
    private val errorType: APIErrorType,
    private val title: String,
    override val message: String
) : ErrorMessage {

    companion object {

        fun fromException(translator: StringResources, exception: ApiException) = fromApiError(translator, exception.apiError)

        /**
         * Parsing of the HTTP error body is left to ErrorResponseUtils; any null it returns leads
         * to the generic message.
         */
        fun fromHttpException(gson: Gson, translator: StringResources, exception: HttpException) = fromApiError(
            translator,
            ErrorResponseUtils.fromHttpException(gson, exception)
        )

        /**
         * Returns the ErrorMessage interface because two branches yield ErrorMessageGeneric. The
         * checks run in order, so a known code wins over any server text.
         */
        fun fromApiError(t: StringResources, e: APIError?): ErrorMessage {
            if (e == null) {
                return ErrorMessageGeneric.createGeneric(t)
            } else if (e.code != APIErrorType.UNKNOWN) {
                return ErrorMessageResponse(
                    errorType = e.code,
                    title = ErrorTypeMapper.mapTypeToMessageOrEmpty(t, e.code),
                    message = t.getString(e.code.resId)
                )
            } else if (e.message.isNotBlank()) {
                return ErrorMessageResponse(
                    errorType = APIErrorType.UNKNOWN,
                    title = "",
                    message = e.message
                )
            } else {
                return ErrorMessageGeneric.createGeneric(t)
            }
        }

    }

}
