/*
 * Contract for reporting a caught throwable together with a message.
 */
package lv.tele2.app.utils

interface ErrorHandler {

    fun reportError(
        throwable: Throwable,
        message: String
    )

}
