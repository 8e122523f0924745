/*
 * Logs OkHttp traffic to a Logger at a volatile Level. intercept reads the level once per call and
 * derives three flags from it. It then logs the request line, headers and body, times
 * chain.proceed, and hands the response to logResponse. Request and response summary lines are
 * also sent to the Timber tag "FileLoggingTreeExcluded". On a KaskoIOException, the response it
 * carries is logged before the exception is rethrown; any other exception logs a failure line.
 */
package app.accounts;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import lv.tele2.app.networking.exceptions.KaskoIOException;

import org.apache.commons.text.StringEscapeUtils;

import okhttp3.internal.http.HttpHeaders;

import timber.log.Timber;

import logging.Logger;

import app.io.Buffer;
import app.io.BufferedSource;

/**
 * An OkHttp interceptor which logs request and response lines, headers and bodies depending on the
 * configured {@link Level}.
 */
public final class HttpLoggingInterceptor implements Interceptor {
    /**
     * Used when a body has no content type or its content type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static final String[] IGNORED_PATHS = new String[]{
            "token",
            "auth/authenticatebymsisdn",
            "auth/refreshtoken",
            "auth/revoketoken",
            "auth/authenticate"
    };

    public static final String[] CUSTOMER_PATHS = new String[]{"customerinfo"};

    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs request and response lines.
         */
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS,
        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         */
        BODY,
        /**
         * Logs request and response lines and their respective headers, and bodies only if they are of type json.
         */
        BODY_ONLY_JSON
    }

    private final Logger logger;

    public HttpLoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * Volatile, so a setLevel call made from another thread is seen by later intercept calls.
     */
    private volatile Level level = Level.NONE;

    /**
     * Change the level at which this interceptor logs.
     */
    public HttpLoggingInterceptor setLevel(Level level) {
        // Rejecting null lets intercept compare the level without a null case.
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    private boolean hasEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // For example, "Content-Encoding: gzip" gives true and bodies are skipped rather than
        // printed as compressed bytes; an absent header or "identity" gives false.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Builds a line such as "<-- A B url (120ms, 512-byte body)" from two response values, the
     * URL, the elapsed time and the size text.
     */
    private String formatResponseSummary(Response response, String url, long tookMs, String bodySize) {
        return "<-- "
                + response.u()
                + ' '
                + response.y0()
                + ' '
                + url
                + " ("
                + tookMs
                + "ms, "
                + bodySize
                + " body"
                + ')';
    }

    private Response logResponse(
            Response response, long startNs, boolean logHeaders, boolean logBody, boolean onlyJsonBody)
            throws IOException {

        // startNs is taken just before chain.proceed, so this covers the network exchange and
        // every interceptor after this one.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // contentLength() returns -1 when the length is unknown; for example, 512 gives "512-byte"
        // and -1 gives "unknown-length".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";

        String msg = formatResponseSummary(response, response.request().url().toString(), tookMs, bodySize);

        String msgExcluded =
                formatResponseSummary(response, response.request().url().toString(), tookMs, bodySize);

        logger.log(msg);
        Timber.tag("FileLoggingTreeExcluded").d(msgExcluded);

        // At BASIC, only the summary line is written.
        if (!logHeaders) {
            return response;
        }

        Headers headers = response.headers();
        for (int i = 0, count = headers.size(); i < count; i++) {
            String headerMsg = headers.name(i) + ": " + headers.value(i);
            logger.log(headerMsg);
        }

        // Encoded bodies are never printed, even at BODY level.
        if (!logBody || !HttpHeaders.a(response)) {
            logger.log("<-- END HTTP");
        } else if (hasEncodedBody(response.headers())) {
            logger.log("<-- END HTTP (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    // An unsupported charset ends the log with a note, and the response is
                    // returned without printing the body.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    logger.log("");
                    logger.log("Couldn't decode the response body; charset is likely malformed.");
                    logger.log("<-- END HTTP");

                    return response;
                }
            }

            if (onlyJsonBody) {
                if (contentType != null && contentType.type().equals("application") && contentType.subtype().equals(
                        "json")) {
                    logger.log("");
                    String responseJson = buffer.clone().readString(charset);
                    logger.log(StringEscapeUtils.unescapeJava(responseJson));
                }
            } else {
                String subType;
                if (contentType == null) {
                    subType = "";
                } else {
                    subType = contentType.subtype();
                }

                // At BODY level, bodies with a declared length of 0 and PDF bodies are skipped; an
                // unknown length (-1) or a missing content type, which gives an empty subtype, is
                // still printed.
                if (contentLength != 0 && !subType.equals("pdf")) {
                    logger.log("");
                    logger.log(buffer.clone().readString(charset));
                }
            }
            // The END line reports the buffered byte count even when the body text was skipped.
            logger.log("<-- END HTTP" + " (" + buffer.size() + "-byte body)");
        }
        return response;
    }

    /**
     * The whole request body is written into a fresh buffer to read it as text. In JSON-only mode,
     * a body whose content type is not application/json logs nothing, not even the END line. A
     * body with no content type takes the else branch and is always printed.
     */
    private void logRequestBody(Request request, RequestBody requestBody, boolean onlyJsonBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);

        Charset charset = UTF8;
        MediaType contentType = requestBody.contentType();
        String resultMsgBody = buffer.readString(contentType != null ? contentType.charset(charset) : charset);

        if (onlyJsonBody && contentType != null) {
            if (contentType.type().equals("application") && contentType.subtype().equals(
                    "json")) {
                logger.log("");
                logger.log(resultMsgBody);
                logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
            }
        } else {
            logger.log("");
            logger.log(resultMsgBody);
            logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
        }
    }

    /**
     * Names are matched case-insensitively, so "content-length" is skipped as well.
     */
    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            // Skip headers from the request body as they are explicitly logged above.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                String headerMsg = name + ": " + headers.value(i);
                logger.log(headerMsg);
            }
        }
    }

    private void logRequestLine(
            Chain chain, Request request, String bodySize, boolean logHeaders, boolean hasRequestBody)
            throws IOException {

        Connection connection = chain.connection();
        // chain.connection() is null for application interceptors, so the line then shows HTTP/1.1
        // as a fallback.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

        String shortUrl = request.url().toString();
        String requestStartMessage = "--> " + request.method() + ' ' + shortUrl + ' ' + protocol;

        String fullUrl = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        String fullMsg = fullUrl;
        // The size is appended only to the Timber copy, and only when headers are not logged. With
        // an unknown body length, intercept passes "-1", giving "(-1-byte body)".
        if (!logHeaders && hasRequestBody) {
            fullMsg += " (" + bodySize + "-byte body)";
        }

        logger.log(requestStartMessage);
        Timber.tag("FileLoggingTreeExcluded").d(fullMsg);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copying the volatile field means one request is logged at a single level even if
        // setLevel runs meanwhile.
        Level level = this.level;

        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        // BODY_ONLY_JSON and BODY both turn on body and header logging, HEADERS turns on headers
        // only, and BASIC turns on neither.
        boolean onlyJsonBody = level == Level.BODY_ONLY_JSON;
        boolean logBody = level == Level.BODY || onlyJsonBody;

        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        logRequestLine(
                chain,
                request,
                hasRequestBody ? Long.toString(requestBody.contentLength()) : "unknown-length",
                logHeaders,
                hasRequestBody);

        if (logHeaders) {
            if (hasRequestBody) {
                // Headers of the request body are logged from the body itself.
                if (requestBody.contentType() != null) {
                    logger.log("Content-Type: " + requestBody.contentType());
                }
                // A length of -1 means unknown and is left out.
                if (requestBody.contentLength() != -1) {
                    logger.log("Content-Length: " + requestBody.contentLength());
                }
            }

            logHeaders(request.headers());

            // The END line appears here unless the body is logged; in that case logRequestBody
            // writes its own END line.
            if (!logBody || !hasRequestBody) {
                logger.log("--> END " + request.method());
            } else if (hasEncodedBody(request.headers())) {
                logger.log("--> END " + request.method() + " (encoded body omitted)");
            } else {
                logRequestBody(request, requestBody, onlyJsonBody);
            }
        }

        // The timer starts after all request logging, so logging time is not counted in the
        // reported duration.
        long startNs = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            return logResponse(response, startNs, logHeaders, logBody, onlyJsonBody);
        } catch (KaskoIOException e) {
            logResponse(e.getResponse(), startNs, logHeaders, logBody, onlyJsonBody);
            throw e;
        } catch (Exception e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
    }
}
