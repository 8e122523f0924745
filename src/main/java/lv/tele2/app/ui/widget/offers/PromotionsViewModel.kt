/*
 * Loads promotions from the repository through an Rx Single and publishes the outcome as a state
 * flow that the banner collects. A success is converted by PromotionsState.fromPromotions, and a
 * failure becomes PromotionsStateError. Each subscription is kept until clear releases it.
 */
package lv.tele2.app.ui.widget.offers

import io.reactivex.Single
import disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.language.ErrorMessageMapper
import lv.tele2.app.entities.promotion.Promotions
import app.promotions.PromotionsRepository

class PromotionsViewModel(
    private val useCase: PromotionsRepository,
    private val errorUtils: ErrorMessageMapper,
) {
    private val disposables = CompositeDisposable()

    /**
     * Starts as empty, so the banner draws nothing until the first result arrives, and it keeps
     * its last value after clear.
     */
    private val mutableState: MutableStateFlow<PromotionsState> = MutableStateFlow(PromotionsStateEmpty)

    val state: StateFlow<PromotionsState>
        get() = mutableState.asStateFlow()

    fun loadPromotions() {
        useCase.getPromotions().let { single: Single<Promotions> ->
            val disposable = single.subscribe(
                { promotions ->
                    mutableState.value = PromotionsState.fromPromotions(promotions)
                },
                { e ->
                    mutableState.value = PromotionsStateError(e, errorUtils.toErrorMessage(e).message)
                },
            )
            disposables.add(disposable)
        }
    }

    fun clear() {
        disposables.clear()
    }
}
