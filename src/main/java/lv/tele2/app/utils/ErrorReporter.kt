package lv.tele2.app.utils

import timber.log.Timber

/**
 * Reports an error that the app handled but wants recorded; here it goes to the app log.
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        Timber.e(throwable)
    }
}
