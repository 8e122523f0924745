/*
 * Records the second throwable as suppressed on the first when the Android SDK level is 19 or
 * higher, or cannot be read; otherwise it defers to the superclass.
 */
package app.compat

open class ThrowableSuppressor : ni.a_2() {

    private object SdkVersion {
        val sdkInt: Int? =
            try {
                // Read by reflection so that a runtime without the Android class yields null
                // instead of failing; takeIf then treats zero or negative levels as unknown.
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as Int
            } catch (error: Throwable) {
                null
            }?.takeIf { it > 0 }
    }

    // An unknown SDK version (e.g. not running on Android) counts as supported
    private fun isSdkAtLeast(api: Int) = SdkVersion.sdkInt?.let { it >= api } ?: true

    override fun a(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
            return
        }
        super.a(cause, exception)
    }
}
