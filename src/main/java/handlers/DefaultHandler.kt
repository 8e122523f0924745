package handlers

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * The process-wide RxJava error handler installed at start-up: an error that no subscriber can
 * take is logged and dropped, so it does not crash the app.
 */
object DefaultHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.w(error)
    }
}
