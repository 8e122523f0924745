/*
 * Defines a single-method logging interface and exposes one shared implementation, logcat, as a
 * Java static field.
 */
package logging

import tp.k_2

interface Logger {
    fun log(message: String)

    companion object {
        @JvmField
        val logcat: Logger = LogcatLogger()

        private class LogcatLogger : Logger {
            override fun log(message: String) {
                k_2.c.g().l(message)
            }
        }
    }
}
