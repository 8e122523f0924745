/*
 * Loads the billing summary through SummaryUseCase and pushes the result into the attached
 * SummaryView, held in value, which may be null. Each load is added to disposables. On subscribe
 * the content is hidden; on success the items, amount and empty state are shown; on error an empty
 * list and a mapped message are shown. The listener from impersonateListener runs a load and
 * signals its CompleteListener once the stream ends, whether it succeeded or failed.
 */
package summary

import app.language.ErrorMessageMapper

import lorranex.CompleteListener
import lorranex.LorraNexListener

import app.mvp.ValueHolder

/**
 * Presenter responsible for presenting the summary
 */
class SummaryPresenter constructor(
    errorHandler: ErrorMessageMapper,
    private val summaryUseCase: SummaryUseCase,
) : ValueHolder<SummaryView>(errorHandler) {

    fun refresh() {
        // isRefresh = true also calls onHide before loading, while forceRefresh stays false so
        // cached billing may be reused.
        loadSummary(forceRefresh = false, isRefresh = true, impersonateCompleteListener = null)
    }

    fun impersonateListener() = object : LorraNexListener {
        override fun accept(impersonateCompleteListener: CompleteListener) {
            loadSummary(forceRefresh = false, isRefresh = false, impersonateCompleteListener = impersonateCompleteListener)
        }
    }

    fun loadSummary(
        forceRefresh: Boolean,
        isRefresh: Boolean,
        impersonateCompleteListener: CompleteListener?,
    ) {
        disposables.add(
            summaryUseCase.getSummaryInfo(forceRefresh)
                .doOnSubscribe {
                    if (isRefresh)
                        value?.onHide()
                    value?.setContentVisible(false)
                    // Following SummaryView, false marks the start of loading and true its end, so
                    // both subscribe callbacks pass true.
                    value?.setLoading(false)
                }
                .doFinally { value?.onShow() }
                .doFinally { impersonateCompleteListener?.onComplete() }
                .subscribe(
                    { summaryInfo ->
                        value?.showEmptyState(summaryInfo.summaryList.isEmpty())
                        value?.showBillingAmount(summaryInfo.warmBillingAmount, summaryInfo.billingType)
                        value?.showSummaryItems(summaryInfo.summaryList)
                        value?.setContentVisible(true)
                        value?.setLoading(true)
                    },
                    {
                        value?.setLoading(true)
                        value?.showSummaryItems(emptyList())
                        value?.showError(it, handler.toErrorMessage(it).message)
                    },
                )
        )
    }
}
