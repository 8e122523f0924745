/*
 * Turns a view's clicks into an Rx stream. In each 500 ms window, only the first click reaches the
 * listener, on the main thread.
 */
package app.events2

import io.reactivex.android.schedulers.AndroidSchedulers
import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

object ThrottledClicks {

    private const val THROTTLE_DURATION = 500L // in milliseconds

    @JvmStatic
    fun throttleClicks(view: View, onClickListener: View.OnClickListener): Disposable {
        // Stream errors are logged instead of thrown. The caller must dispose the returned
        // Disposable to stop listening to clicks.
        return RxView.clicks(view)
            .throttleFirst(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onClickListener.onClick(view) }, { Timber.w(it) })
    }
}
