/*
 * Holds the screen state for a list of network security rule intervals and runs four remote
 * operations through the interactor: fetch, add, edit and remove. Each operation is an Rx stream
 * that publishes a loading state when subscribed. On success it passes the returned optional rule
 * to applyRules, which replaces the cached list and publishes a success state; on failure it
 * publishes an error state with a mapped message. The cached rules field feeds every state, so the
 * list stays visible while loading or after a failure. All subscriptions share one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package app.syleza

import app.account.AccountStore
import androidx.lifecycle.ViewModel
import app.common.unwrapOptional
import disposables.CompositeDisposable
import app.torderia.NetSecurityInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.language.ErrorMessageMapper
import lv.tele2.app.entities.OffersUtils
import lv.tele2.app.entities.torderia.NetSecurityRule
import lv.tele2.app.entities.torderia.NetSecurityRuleInterval
import app.rx.AppSchedulers
import timber.log.Timber
import java.util.Optional

class NetSecurityRulesViewModel(
    private val useCase: NetSecurityInteractor,
    private val accountHelper: AccountStore,
    private val schedulers: AppSchedulers,
    private val errorHandler: ErrorMessageMapper,
) : ViewModel() {

    /**
     * Starts as IdleState with an empty list and stays there until the first request subscribes.
     */
    private val state = MutableStateFlow<ScreenState>(IdleState)
    val uiState: StateFlow<ScreenState>
        get() = state.asStateFlow()

    /**
     * Cleared only by a successful applyRules, so if the first request fails, the next success
     * still counts as the first load.
     */
    private var firstLoad = true
    /**
     * Last successfully received interval list; the loading and error states reuse it so the
     * screen does not blank out.
     */
    private var rules = emptyList<NetSecurityRuleInterval>()
    private val disposables = CompositeDisposable()
    /**
     * A val evaluated once at construction from the active number, so it does not follow later
     * account changes.
     */
    val formattedMsisdn = OffersUtils.formatNumber(accountHelper.activeMsisdn)

    fun fetchRules(
        msisdn: String,
    ) {
        // Errors here build the error state inline instead of going through postError, so they are
        // not logged.
        disposables.add(
            useCase.getRules(
                msisdn = msisdn,
            )
                .map(IdentityRuleMapper)
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe {
                    // Runs at subscription, before any response, so the UI shows loading together
                    // with the previously received rules.
                    state.value = ScreenStateLoading(rules)
                }
                .subscribe(
                    ::applyRules,
                ) { e ->
                    state.value = ScreenStateError(
                        rules = rules,
                        throwable = e,
                        message = errorHandler.toErrorMessage(e).message,
                    )
                }
        )
    }

    fun updateRule(
        msisdn: String,
        oldRule: NetSecurityRuleInterval,
        newRule: NetSecurityRuleInterval,
    ) {
        // The edit result is the updated rule set, and applyRules handles it exactly like a fetch
        // result.
        disposables.add(
            useCase.editRule(
                msisdn = msisdn,
                oldRule = oldRule,
                newRule = newRule,
            )
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe {
                    state.value = ScreenStateLoading(rules)
                }
                .subscribe(
                    ::applyRules,
                    ::postError,
                )
        )
    }

    fun removeRule(
        msisdn: String,
        rule: NetSecurityRuleInterval,
    ) {
        disposables.add(
            useCase.removeRule(
                msisdn = msisdn,
                rule = rule,
            )
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe {
                    state.value = ScreenStateLoading(rules)
                }
                .subscribe(
                    ::applyRules,
                    ::postError,
                )
        )
    }

    fun addRule(
        msisdn: String,
        rule: NetSecurityRuleInterval,
    ) {
        disposables.add(
            useCase.addRule(
                msisdn = msisdn,
                rule = rule,
            )
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .doOnSubscribe {
                    state.value = ScreenStateLoading(rules)
                }
                .subscribe(
                    ::applyRules,
                    ::postError,
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels in-flight requests, so no callback writes state after the view model
        // is gone.
        disposables.dispose()
    }


    /**
     * Logs at debug level, then publishes an error that keeps the cached rules; the edit state
     * falls back to STANDBY.
     */
    private fun postError(
        e: Throwable,
    ) {
        Timber.d(
            e
        )

        state.value = ScreenStateError(
            rules = rules,
            throwable = e,
            message = errorHandler.toErrorMessage(
                throwable = e,
            ).message,
        )
    }

    private fun applyRules(
        optional: Optional<NetSecurityRule>,
    ) {
        val rule = optional.unwrapOptional()

        // A null unwrapped value is treated as having no intervals.
        val newRules =
            rule?.intervals ?: emptyList()
        rules = newRules

        // On the first load an empty list opens rule creation; later it shows the empty state
        val newRuleEditState = if (firstLoad && newRules.isNotEmpty()) {
            RulesEditState.STANDBY
        } else if (firstLoad) {
            RulesEditState.CREATING_RULE
        } else if (newRules.isEmpty()) {
            RulesEditState.EMPTY_RULES
        } else {
            RulesEditState.STANDBY
        }

        state.value = ScreenStateSuccess(
            rules = newRules,
            rulesEditState = newRuleEditState,
        )

        // Cleared only after the state is published, so the branch above still sees the first
        // load. For example, a first response with two intervals gives STANDBY; after both are
        // removed, the next response gives EMPTY_RULES, not CREATING_RULE.
        if (firstLoad) {
            firstLoad = false
        }
    }

    /**
     * Every state carries the list to render and an edit mode; only the success state computes its
     * mode, and the others fix it at STANDBY.
     */
    sealed class ScreenState(
        open val rules: List<NetSecurityRuleInterval>,
        open val rulesEditState: RulesEditState,
    )

    data class ScreenStateSuccess(
        override val rules: List<NetSecurityRuleInterval>,
        override val rulesEditState: RulesEditState,
    ) : ScreenState(
        rules = rules,
        rulesEditState = rulesEditState,
    )

    data class ScreenStateError(
        override val rules: List<NetSecurityRuleInterval>,
        val throwable: Throwable,
        val message: String,
    ) : ScreenState(
        rules = rules,
        rulesEditState = RulesEditState.STANDBY,
    )

    data class ScreenStateLoading(
        override val rules: List<NetSecurityRuleInterval>,
    ) : ScreenState(
        rules = rules,
        rulesEditState = RulesEditState.STANDBY,
    )

    object IdleState : ScreenState(
        rules = emptyList(),
        rulesEditState = RulesEditState.STANDBY,
    )

    /**
     * Identity function used in the map step of fetchRules; it leaves the stream's values and type
     * unchanged.
     */
    private object IdentityRuleMapper : (Optional<NetSecurityRule>) -> Optional<NetSecurityRule> {
        override fun invoke(
            rule: Optional<NetSecurityRule>,
        ) = rule
    }
}
