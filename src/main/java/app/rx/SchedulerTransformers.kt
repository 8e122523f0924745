package app.rx

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer

/**
 * The production schedulers as transformers, for code that has no AppSchedulers at hand: work
 * is subscribed on the background scheduler and observed on the main thread.
 */
object SchedulerTransformers {

    @JvmStatic
    fun <T> applySchedulers(): ObservableTransformer<T, T> =
        AppSchedulers.productionSchedulers.observableTransformer()

    @JvmStatic
    fun <T> observableTransformer(): ObservableTransformer<T, T> =
        AppSchedulers.productionSchedulers.observableTransformer()

    @JvmStatic
    fun completableTransformer(): CompletableTransformer =
        AppSchedulers.productionSchedulers.completableTransformer()
}
