/*
 * Turns any throwable from networking, payments, translation sync or intent launching into an
 * ErrorMessage for display. Known exception types map to fixed translated strings through
 * ErrorMessageBasic. API and HTTP failures go to ErrorMessageResponse, which builds the message
 * from the exception itself. Anything else gets the generic message.
 */
package app.language

import android.content.ActivityNotFoundException
import com.google.gson.Gson
import com.npdconcept.android.tele2.postpaid.R
import app.error.ApiException
import app.errormessage.ErrorMessage
import app.errormessage.ErrorMessageBasic
import app.errormessage.ErrorMessageGeneric
import app.errormessage.ErrorMessageResponse
import java.io.IOException
import javax.net.ssl.SSLHandshakeException
import lv.tele2.app.language.TranslationsSyncException
import lv.tele2.app.main.bills.bank.banklist.NoBankSelected
import lv.tele2.app.main.bills.bank.banklist.WrongPaymentAmount
import lv.tele2.app.networking.exceptions.AuthException
import lv.tele2.app.networking.exceptions.NoNetworkException
import lv.tele2.app.networking.exceptions.ServerException
import lv.tele2.app.networking.exceptions.WebClientException
import retrofit2.HttpException

class ErrorMessageMapper(
    private val gson: Gson,
    private val translator: StringResources
) {
    fun toErrorMessage(throwable: Throwable): ErrorMessage {
        // Branches are tested top to bottom and the first matching type wins, so order matters.
        // SSLHandshakeException is a subtype of IOException and must stay above the IOException
        // branch, or handshake failures would show the generic network text.
        return when (throwable) {
            is SSLHandshakeException -> ErrorMessageBasic.fromResource(translator, R.string.error_ssl_handshake_exception)
            is AuthException -> ErrorMessageBasic.fromResource(translator, R.string.error_session_has_expired)
            is NoNetworkException -> ErrorMessageBasic.fromResource(translator, R.string.error_network_generic)
            is ServerException -> ErrorMessageBasic.fromResource(translator, R.string.error_server)
            is IOException -> ErrorMessageBasic.fromResource(translator, R.string.error_network_generic)
            is NoBankSelected -> ErrorMessageBasic.fromResource(translator, R.string.error_no_bank_selected)
            is WrongPaymentAmount -> ErrorMessageBasic.fromResource(translator, R.string.error_wrong_payment_amount)
            is TranslationsSyncException -> ErrorMessageBasic.fromResource(translator, R.string.cannot_download_data)
            is ActivityNotFoundException -> ErrorMessageBasic.fromResource(translator, R.string.pdf_app_not_found)
            is WebClientException -> ErrorMessageBasic.fromResource(translator, R.string.error_message_generic)
            is ApiException -> ErrorMessageResponse.fromException(translator, throwable)
            is HttpException -> ErrorMessageResponse.fromHttpException(gson, translator, throwable)
            else -> ErrorMessageGeneric.createGeneric(translator)
        }
    }
}
