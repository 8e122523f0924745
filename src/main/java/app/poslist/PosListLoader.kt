/*
 * Loads points of sale from a URL and reports the outcome to the attached view. The view shows
 * loading on subscribe and hides it after either success or error. On success the result replaces
 * the stored list; on failure the mapper supplies the error message. attachView must run before
 * loadPosList, and dispose cancels only the most recent request, because each load overwrites the
 * disposable.
 */
package app.poslist

import app.language.ErrorMessageMapper
import app.rx.AppSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import lv.tele2.app.entities.poslist.PosListResponseEntity

class PosListLoader @Inject constructor(
        private val errorHandler: ErrorMessageMapper,
        private val posListModel: PosListModel,
        private val schedulerProvider: AppSchedulers
) {
    private var disposable: Disposable? = null
    private val posList = mutableListOf<PosListResponseEntity>()
    lateinit var view: PosListLoaderView

    fun loadPosList(url: String) {
        disposable = posListModel.loadPosList(url)
                .subscribeOn(schedulerProvider.subscribeScheduler())
                .observeOn(schedulerProvider.observeScheduler())
                .doOnSubscribe { view.showLoading() }
                .doAfterTerminate { view.hideLoading() }
                .subscribe(
                        {
                            // Clearing first means the view receives only the latest result; the
                            // same mutable list instance is passed on every success.
                            posList.clear()
                            posList.addAll(it)
                            view.showPosList(posList)
                        },
                        {
                            // The mapper turns the throwable into display text, and the original
                            // throwable is passed along with it.
                            val errorMessage = errorHandler.toErrorMessage(it).message
                            view.showError(it, errorMessage)
                        }
                )
    }

    fun attachView(view: PosListLoaderView) {
        this.view = view
    }

    fun dispose() {
        disposable?.dispose()
    }

    interface PosListLoaderView {
        fun showLoading()
        fun hideLoading()
        fun showPosList(posList: List<PosListResponseEntity>)
        fun showError(throwable: Throwable, errorMessage: String): Boolean
    }
}
