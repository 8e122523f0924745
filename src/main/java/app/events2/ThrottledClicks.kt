package app.events2

import io.reactivex.android.schedulers.AndroidSchedulers
import android.view.View
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

object ThrottledClicks {

    /**
     * Read as milliseconds by the TimeUnit passed below.
     */
    private const val THROTTLE_DURATION = 500L // in milliseconds

    @JvmStatic
    fun throttleClicks(view: View, onClickListener: View.OnClickListener): Disposable {
        // The listener always receives this view; errors are logged with Timber.w rather than
        // rethrown.
        return jf.a_2.a(view)
            .h0(THROTTLE_DURATION, TimeUnit.MILLISECONDS)
            .R(AndroidSchedulers.a())
            .a0({ onClickListener.onClick(view) }, { Timber.w(it) })
    }
}
