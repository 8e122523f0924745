/*
 * Presenter that loads data bucket offers and places orders through two use cases, pushing results
 * to the attached DataBucketView. Both streams subscribe on the subscribe scheduler and deliver on
 * the observe scheduler. They reach the view only through the nullable view field, so callbacks
 * after detachView are dropped.
 */
package app.databucket

import app.rx.AppSchedulers
import disposables.CompositeDisposable
import retrofit2.HttpException
import timber.log.Timber

class DataBucketsPresenter(
        private val orderUseCase: DataBucketLoader,
        private val availableDataBucketsUseCase: DataBucketsUseCase,
        private val schedulers: AppSchedulers
) {
    /**
     * Holds both load and order subscriptions. detachView calls clear() on it right after clearing
     * view.
     */
    private val disposables = CompositeDisposable()
    private var view: DataBucketView? = null


    fun attachView(view: DataBucketView){
        this.view = view
        loadDataBuckets()
    }

    fun loadDataBuckets() {
        // Passes false to the use case; doAfterTerminate runs hideLoadingDialog after success or
        // error but not on disposal.
        val disposable = availableDataBucketsUseCase.getAvailableDataBuckets(false)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { hideLoadingDialog() }
                .subscribe(::consumeNext, ::consumeError)
        disposables.add(disposable)
    }

    fun reloadDataBuckets() {
        loadDataBuckets()
    }


    fun detachView() {
        view = null
        disposables.clear()
    }

    fun orderDataBucket(dataBucketId: String) {
        // A response that is not successful becomes an HttpException and takes the same error path
        // as a thrown error; doFinally also runs on disposal.
        val disposable = orderUseCase.fetchDataBucket(dataBucketId)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe { view?.showLoading() }
                .doFinally { hideOrderLoadingDialog() }
                .subscribe({ if (it.isSuccessful) view?.showLoadingIndicator() else consumeOrderError(HttpException(it)) }, ::consumeOrderError)
        disposables.add(disposable)
    }

    private fun consumeNext(dataPlans: DataBucketsData){
        // Example: two offers with a pending order show the list with ordering off and then call
        // setOrderButtonsEnabled(true); no offers show the empty state instead.
        if (dataPlans.offers.isEmpty()){
            view?.hideLoadingIndicator()
        } else {
            view?.showList(dataPlans.offers, !dataPlans.isOrderPending)
        }
        view?.setOrderButtonsEnabled(dataPlans.isOrderPending)
    }


    private fun consumeError(e: Throwable){
        view?.hideLoadingIndicator()
        Timber.d(e)
    }

    private fun consumeOrderError(e: Throwable){
        Timber.d(e)
        view?.showErrorMessage()
    }


    private fun hideLoadingDialog(){
        view?.onShow()
    }

    private fun hideOrderLoadingDialog(){
        view?.onShow()
    }
}
