/*
 * Checks how ErrorMessageMapper turns a thrown error into the text a screen shows, using the app's
 * real string resources through a Robolectric context. The expected texts come from the same
 * StringResources the mapper is given, so the checks hold whatever language those resources
 * resolve to. Each case passes one Throwable to toErrorMessage and compares only its message.
 */
package app.language

import androidx.test.core.app.ApplicationProvider
import app.error.ApiException
import com.google.gson.Gson
import lv.tele2.app.entities.APIError
import lv.tele2.app.entities.APIErrorType
import lv.tele2.app.networking.exceptions.NoNetworkException
import lv.tele2.app.networking.exceptions.ServerException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import com.npdconcept.android.tele2.postpaid.R
import java.io.IOException

/**
 * The message every screen shows for a failed call: no network, a server failure, a known API
 * error code, the server's own text for an unknown code, and an error body of an HTTP failure.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorMessageMapperTest {

    private val strings = StringResources(ApplicationProvider.getApplicationContext())
    private val mapper = ErrorMessageMapper(Gson(), strings)

    private fun messageOf(t: Throwable) = mapper.toErrorMessage(t).message

    @Test
    fun networkAndServerFailuresHaveTheirOwnMessages() {
        assertEquals(strings.getString(R.string.error_network_generic), messageOf(NoNetworkException()))
        assertEquals(strings.getString(R.string.error_server), messageOf(ServerException()))
        // A plain IOException counts as a network failure, like NoNetworkException. An exception
        // of no known kind falls back to the generic message.
        assertEquals(strings.getString(R.string.error_network_generic), messageOf(IOException("reset")))
        assertEquals(strings.getString(R.string.error_message_generic), messageOf(IllegalStateException()))
    }

    @Test
    fun apiExceptionShowsTheTextOfItsCodeOrTheServersText() {
        // The BAD_CREDENTIALS type picks the invalid password text, and the error's own message is
        // not used.
        val known = ApiException(401, "t", "d", APIError(APIErrorType.BAD_CREDENTIALS, "ignored"), null)
        assertEquals(strings.getString(R.string.error_invalid_password), messageOf(known))

        // For the UNKNOWN type, the server's message is shown as it is.
        val unknown = ApiException(500, "t", "d", APIError(APIErrorType.UNKNOWN, "Contract is closed"), null)
        assertEquals("Contract is closed", messageOf(unknown))
    }

    @Test
    fun httpExceptionReadsTheErrorBody() {
        // The body uses the server's field names. With status 400, the type in the body alone must
        // lead to the same text as an ApiException carrying BAD_CREDENTIALS.
        val body = "{\"ErrorType\":\"WebApi.BadCredentials\",\"ErrorMessage\":\"x\"}"
            .toResponseBody("application/json".toMediaType())
        val e = HttpException(Response.error<Any>(400, body))
        assertEquals(strings.getString(R.string.error_invalid_password), messageOf(e))
    }
}
