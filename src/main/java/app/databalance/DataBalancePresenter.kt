/*
 * Loads data balances through the use case with force refresh on, then passes the result, or the
 * error with its mapped message, to the held view if one is set.
 */
package app.databalance

import app.events2.EventSubscriptions
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder

class DataBalancePresenter(
    errorHandler: ErrorMessageMapper,
    private val dataBalanceUseCase: DataBalanceUseCase
) : ValueHolder<DataBalanceView>(errorHandler) {

    private fun loadDataBalance() {
        disposables.add(
            dataBalanceUseCase.loadBalances(true)
                .subscribe(
                    { value?.showDataBalance(it) },
                    { value?.handleError(it, handler.toErrorMessage(it).message) }
                )
        )
    }

    fun refresh() {
        // Registers a reload for refresh events before the first load; each call to refresh adds
        // one more such subscription to disposables.
        disposables.add(EventSubscriptions.subscribeToRefresh { loadDataBalance() })
        loadDataBalance()
    }
}
