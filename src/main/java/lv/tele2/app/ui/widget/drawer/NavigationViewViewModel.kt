package lv.tele2.app.ui.widget.drawer

import app.account.AccountStore
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import biometrics.BiometricLoginPolicy
import app.events2.EventSubscriptions
import app.mvp.FeatureSwitch
import io.ConsentsUseCase
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import lv.tele2.app.entities.enums.CustomerRole
import lv.tele2.app.entities.enums.UserLoginType
import referral.ReferralCodesModel
import app.rx.AppSchedulers
import support.SupportTicketsModel
import timber.log.Timber

class NavigationViewViewModel(
    private val accountHelper: AccountStore,
    private val bioAuthUseCase: BiometricLoginPolicy,
    private val supportUseCase: SupportTicketsModel,
    private val consentsUseCase: ConsentsUseCase,
    private val schedulers: AppSchedulers,
    private val featureSwitch: FeatureSwitch,
    private val referralsModel: ReferralCodesModel,
) {

    private val disposables = CompositeDisposable()
    /**
     * Built synchronously from the account store. REFERRAL and GDPR_PROCESSING appear only later,
     * through toggleMenuItem.
     */
    private val _state = mutableStateOf(createInitialState())
    val state: State<DrawerViewState> get() = _state

    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * With a rendezvous channel, each send suspends until a collector takes the effect.
     * receiveAsFlow hands every effect to exactly one collector.
     */
    private val _effects = Channel<NavigationEffect>(Channel.RENDEZVOUS)

    val effects = _effects.receiveAsFlow()

    init {
        createInitialState()
        // Subscriptions start at construction time, so onCleared is the only thing that releases
        // them.
        loadData()
        disposables.add(EventSubscriptions.subscribeToRefresh { createInitialState() })
    }


    private fun createInitialState(): DrawerViewState = buildState()

    private fun buildState(): DrawerViewState {
        // Non-owners get TELE2_CENTERS_LIMITED in place of the support and account entries.
        val isOwner = accountHelper.customerRole == CustomerRole.OWNER
        val menuItems = buildMenuItems(
            defaultMenuItems = getPrimaryItems(),
            isOwner = isOwner,
            isBiometricsAvailable = bioAuthUseCase.isAvailable()
        )

        return DrawerViewState(
            menuItems = buildMenuEntries(menuItems),
            deleteAccountVisible = shouldShowLoginOptions(
                isMsisdnChanged = accountHelper.isMsisdnChanged(),
                type = accountHelper.userLoginType
            )
        )
    }

    /**
     * The list is not re-sorted, so an added item lands last within its category group, or under a
     * new header at the end.
     */
    private fun toggleMenuItem(item: DrawerButtonType, visible: Boolean) {
        val list = state.value.buttonTypes.toMutableList()
        // Returning when nothing would change avoids pushing an identical state.
        if (list.contains(item) && visible) {
            return
        }
        if (!list.contains(item) && !visible) {
            return
        }
        if (visible) {
            list.add(item)
        }
        else {
            list.remove(item)
        }
        setState { currentState ->
            currentState.copy(
                menuItems = buildMenuEntries(list)
            ).withSupportCenterBadge(currentState.findSupportCenterButton()?.badgeText.orEmpty()) // keeps the unread badge
        }
    }

    private fun setEffect(effectProvider: () -> NavigationEffect) {
        val effect = effectProvider()
        // Launched on Main so the caller never suspends while no collector is waiting.
        scope.launch {
            _effects.send(effect)
        }
    }

    private fun setState(transform: (DrawerViewState) -> DrawerViewState) {
        // The transform reads state.value at call time, so each update builds on the latest state.
        val newState = transform(state.value)
        _state.value = newState
    }

    private fun observeConsents() {
        disposables.add(
            consentsUseCase.getAllConsents()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                    { toggleMenuItem(DrawerButtonType.GDPR_PROCESSING, it.isNotEmpty()) },
                    { Timber.w(it) }
                )
        )
    }


    fun loadReferrals() {
        // With the switch off, REFERRAL never appears because it is not in any static list.
        if (!featureSwitch.isEnabled()) return

        disposables.add(
            referralsModel.fetchData()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                    { toggleMenuItem(DrawerButtonType.REFERRAL, it.isNotEmpty()) },
                    {
                        // Any error hides the entry, the same as an empty result.
                        toggleMenuItem(DrawerButtonType.REFERRAL, false)
                        Timber.w(it)
                    }
                )
        )
    }

    fun onMenuOpened() {
        setEffect { NoOpEffect }
    }

    fun loadData() {
        loadReferrals()
        // Owners are the only users for whom message count and consents are fetched.
        if (accountHelper.isOwner()) {
            loadMessageCount()
            observeConsents()
        }
    }

    fun loadMessageCount() {
        disposables.add(
            supportUseCase.getUnreadCount()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe(
                    { messageCount ->
                        val supportButton = state.value.findSupportCenterButton()

                        val currentItems = state.value.menuItems

                        // Example: 3 unread messages gives "3", and 0 gives "" with no badge.
                        val text = if (messageCount > 0) messageCount.toString() else ""
                        setState { oldState ->
                            oldState.withSupportCenterBadge(text)
                        }
                    },
                    {
                        // On failure the badge is cleared instead of keeping a stale count.
                        setState { oldState -> oldState.withSupportCenterBadge("") }
                        Timber.d(it)
                    }
                )
        )
    }

    fun onCleared() {
        // Disposing ends the Rx subscriptions. Cancelling the scope drops any effect still waiting
        // in send.
        disposables.dispose()
        scope.cancel()
    }

    companion object {
        private val allMenuItems = setOf(
            DrawerMenuItemButton(DrawerButtonType.SUPPORT_CENTER),
            DrawerMenuItemButton(DrawerButtonType.TELE2_CENTERS),
            DrawerMenuItemButton(DrawerButtonType.LANGUAGE),
            DrawerMenuItemButton(DrawerButtonType.THEME),
            DrawerMenuItemButton(DrawerButtonType.SHARE),
            DrawerMenuItemButton(DrawerButtonType.REFERRAL),
            DrawerMenuItemButton(DrawerButtonType.LOGIN_OPTIONS),
            DrawerMenuItemButton(DrawerButtonType.CHANGE_PASSWORD),
            DrawerMenuItemButton(DrawerButtonType.GDPR_PROCESSING),
            DrawerMenuItemButton(DrawerButtonType.PHONE_REPAIR),
            DrawerMenuItemButton(DrawerButtonType.PROFILE_DATA),
            DrawerMenuItemButton(DrawerButtonType.NUMBERS),
            DrawerMenuItemButton(DrawerButtonType.SIM),
            DrawerMenuItemButton(DrawerButtonType.TELE2_CENTERS),
        )
        fun buildMenuItems(
            defaultMenuItems: List<DrawerButtonType>,
            isOwner: Boolean,
            isBiometricsAvailable: Boolean
        ): List<DrawerButtonType> {
            // Example: an owner with biometrics gets 6 primary items, 4 account items and
            // LOGIN_OPTIONS, so 11 entries.
            val items = defaultMenuItems.toMutableList()
            if (isOwner) {
                items.addAll(getAccountItems())
            } else {
                items.addAll(getFallbackItems())
            }
            if (isBiometricsAvailable) {
                items.add(DrawerButtonType.LOGIN_OPTIONS)
            }

            // distinct removes entries that appear in more than one source list, and sorting by
            // order fixes their display order.
            return items.distinct().sortedBy { it.order }
        }

        fun buildMenuEntries(buttonTypes: List<DrawerButtonType>): List<DrawerMenuItem> {
            // groupBy keeps categories in the order they first occur, so sorted input gives
            // headers in item order.
            val groupedItems = buttonTypes.groupBy { it.category }

            return buildList {
                groupedItems.forEach { (category, menuItems) ->
                    val items =
                        listOf(DrawerMenuItemHeader(category)) + menuItems.map { DrawerMenuItemButton(it) }
                    addAll(items)
                }
            }
        }

        fun getPrimaryItems() = listOf(
            DrawerButtonType.LANGUAGE,
            DrawerButtonType.THEME,
            DrawerButtonType.SHARE,
            DrawerButtonType.CHANGE_PASSWORD,
            DrawerButtonType.PHONE_REPAIR,
            DrawerButtonType.SIM
        )

        fun getFallbackItems() = listOf(
            DrawerButtonType.TELE2_CENTERS_LIMITED,
        )

        fun getAccountItems() = listOf(
            DrawerButtonType.SUPPORT_CENTER,
            DrawerButtonType.TELE2_CENTERS,
            DrawerButtonType.PROFILE_DATA,
            DrawerButtonType.NUMBERS,
        )


        /**
         * A null type is not in the list, so the result is false.
         */
        fun shouldShowLoginOptions(isMsisdnChanged: Boolean, type: UserLoginType?) =
            !isMsisdnChanged &&
                    type in listOf(
                UserLoginType.MANUAL,
                UserLoginType.UNDEFINED
            )

    }
}
