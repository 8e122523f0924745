/*
 * Turns failed Retrofit/OkHttp calls into ApiException values that carry the status or error code,
 * HTTP method, URL, parsed error and raw text. parseHttpError reads the error body and hands it to
 * parseApiError, which tries two JSON error shapes in turn. Every exception built here or hit
 * while building it goes through logError, so it reaches ErrorReporter and AnalyticsTracker. If
 * building fails, the caller gets the original exception back instead.
 */
package app.accounts;

import com.google.gson.Gson;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Request;

import app.error.ApiException;

import lv.tele2.app.entities.APIError;
import lv.tele2.app.entities.ErrorResponse;
import lv.tele2.app.entities.ErrorResponseV2;
import lv.tele2.app.networking.exceptions.KaskoIOException;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.ErrorReporter;

import retrofit2.HttpException;

import timber.log.Timber;

public class ErrorParser {
    /**
     * One Gson instance serves both error formats.
     */
    private final Gson gson;

    public ErrorParser() {
        this.gson = new Gson();
    }

    /**
     * No parsed APIError is attached here, only the exception's code and message. A null request
     * or URL surfaces as a NullPointerException, which is reported and swallowed, and the original
     * exception is returned.
     */
    public Throwable parseNetworkError(KaskoIOException e, Request request) {
        try {
            ApiException apiException = new ApiException(e.getErrorCode(), request.method(),
                    request.url()
                            .uri().toString(), null, e.getMessage());
            logError(apiException);
            return apiException;
        } catch (NullPointerException nullPointer) {
            Timber.d(nullPointer);
            logError(nullPointer);
        }
        return e;
    }

    public Throwable parseHttpError(HttpException e, Request request) {
        try {
            // A missing response or error body ends in a NullPointerException, and a read failure
            // in an IOException; both are caught below and the HttpException is returned
            // unchanged.
            String errorBody = e.response().errorBody().string();
            ApiException apiException =
                    new ApiException(e.code(), request.method(), request.url().uri().toString(),
                            parseApiError(errorBody), errorBody);
            logError(apiException);
            return apiException;
        } catch (IOException | NullPointerException ioException) {
            Timber.d(ioException);
            logError(ioException);
        }

        return e;
    }

    /**
     * The ErrorResponse shape is tried first and ErrorResponseV2 only after a JsonSyntaxException.
     * When both fail, the result is null, so ApiException callers must accept a null parsed error.
     */
    public APIError parseApiError(String errorBody) {
        APIError error;
        try {
            error = APIError.from(parseErrorResponse(errorBody));
        } catch (JsonSyntaxException ex) {
            Timber.w(ex);
            try {
                error = APIError.from(parseErrorResponseV2(errorBody));
            } catch (JsonSyntaxException ex1) {
                Timber.w(ex);
                return null;
            }
        }
        return error;
    }

    public ErrorResponse parseErrorResponse(String json) throws JsonSyntaxException {
        return gson.fromJson(json, ErrorResponse.class);
    }

    public ErrorResponseV2 parseErrorResponseV2(String json) throws JsonSyntaxException {
        return gson.fromJson(json, ErrorResponseV2.class);
    }

    /**
     * Each throwable goes both to the error reporter and, as its toString text, to analytics.
     */
    public void logError(Throwable throwable) {
        ErrorReporter.report(throwable);
        AnalyticsTracker.logSystemNotification(String.valueOf(throwable));
    }
}
