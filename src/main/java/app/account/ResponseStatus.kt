/*
 * HTTP status checks AuthInterceptor uses to choose between retry, maintenance error and
 * pass-through.
 */
package app.account

import okhttp3.Response

fun Response.isUnauthorized(): Boolean = code == 401

fun Response.isServiceUnavailable(): Boolean = code == 503 || code == 502

fun Response.isInternalServerError(): Boolean = code == 500
