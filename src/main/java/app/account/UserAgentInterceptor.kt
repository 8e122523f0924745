/*
 * Sets the User-Agent header of each request to a string built once from the app label, a fixed
 * version, the package id and the device's manufacturer, model and Android release.
 */
package app.account

import android.content.Context
import android.os.Build
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class UserAgentInterceptor(private val context: Context) : Interceptor {
    private val userAgent: String by lazy {
        val info = context.applicationInfo
        // labelRes is 0 when the label is a plain string rather than a resource, so
        // nonLocalizedLabel is used instead.
        val applicationName = if (info.labelRes == 0) info.nonLocalizedLabel.toString() else context.getString(info.labelRes)
        val applicationVersion = "2.30.0"
        val versionCode = 155
        val bundleId = "com.example.android.selfcare.postpaid"
        val osVersion = Build.VERSION.SDK_INT
        val osVersionName = "Android ${Build.VERSION.RELEASE}"
        val deviceName = "${Build.MANUFACTURER}; ${Build.MODEL}; SDK $osVersion; $osVersionName"
        val encodedPayload = "$applicationName / $applicationVersion($versionCode); $bundleId; ($deviceName)"

        // header values may only hold tabs and printable ASCII characters
        return@lazy encodedPayload
            .map { char -> if (char.toInt() <= 31 && char != '\t' || char.toInt() >= 127) ' ' else char }
            .joinToString("")
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        requestBuilder.header("User-Agent", userAgent)

        // OkHttp3Instrumentation.build builds the request in place of requestBuilder.build().
        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }
}
