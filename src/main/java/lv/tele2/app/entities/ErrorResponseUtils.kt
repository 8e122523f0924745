/*
 * Turns a Retrofit HttpException into an APIError by reading the error body once and then trying
 * the old and the new JSON shapes in turn.
 */
package lv.tele2.app.entities

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import retrofit2.HttpException
import timber.log.Timber

object ErrorResponseUtils {

    fun fromHttpException(gson: Gson, exception: HttpException): APIError? {
        // The body is read into a string once, because errorBody().string() consumes the stream; a
        // missing response or body gives an empty string.
        val json: String = exception.response()?.errorBody()?.string() ?: ""

        // Try the old error response format first
        try {
            val response: ErrorResponse = gson.fromJson(json, ErrorResponse::class.java)
            return APIError.from(response)
        } catch (e: Exception) {
            // Any exception here, including one from APIError.from, falls through to the
            // new-format attempt. The log records the HTTP exception, not the parse error.
            Timber.d(exception)
        }

        // Fall back to the new error response format
        return try {
            val responseV2: ErrorResponseV2 = getErrorResponseV2FromJson(gson, json)
            APIError.from(responseV2)
        } catch (e: Exception) {
            // When neither shape parses, the caller gets null.
            Timber.w(e)
            null
        }
    }

    @Throws(JsonSyntaxException::class)
    fun getErrorResponseV2FromJson(gson: Gson, response: String?): ErrorResponseV2 {
        return gson.fromJson(response, ErrorResponseV2::class.java)
    }
}
