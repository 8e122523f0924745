package app.marketing

import android.view.View
import app.account.AccountStore
import app.dialog.MessageView
import app.events2.EventSubscriptions
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder
import app.prefs2.AppPreferences
import app.rx.AppSchedulers
import support.SupportTicketsModel
import com.npdconcept.android.tele2.postpaid.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import disposables.CompositeDisposable
import lv.tele2.app.entities.MarketingMessageEntity
import lv.tele2.app.entities.MarketingMessagesResponse
import lv.tele2.app.main.marketing.BannerItem
import lv.tele2.app.main.marketing.BannerTypeMapper.BannerType
import lv.tele2.app.utils.Listener
import lv.tele2.app.utils.ViewAnimations
import lorranex.CompleteListener
import lorranex.LorraNexListener
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MarketingMessagesPresenter(
    errorHandler: ErrorMessageMapper,
    private val appSharedPrefs: AppPreferences,
    private val supportUseCase: SupportTicketsModel,
    private val schedulers: AppSchedulers,
    private val accountHelper: AccountStore,
    private val marketingMessagesModel: MarketingMessagesRepository,
    private val reactToMarketingMessageModel: MarketingReactionService
) : ValueHolder<MarketingMessagesView>(errorHandler), BannerItem.BannerClickListener,
    ViewAnimations.OnRevealEndListener, LorraNexListener {


    /**
     * Kept so handleResponse can redraw without a network call. Null means the next handleResponse
     * starts a load instead.
     */
    private var lastResponse: MarketingMessagesResponse? = null
    private var currentPosition: Int = 0
    /**
     * Holds loads, reactions and the welcome timer. It is cleared on unbind and on hide, unlike
     * disposables, which only clearDisposables empties.
     */
    private val disposables2 = CompositeDisposable()

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    fun bindView(view: MarketingMessagesView?) {
        this.setValue(view)

        if (view == null) {
            // Unbinding stops pending loads and the welcome timer, so their callbacks do not run
            // after the view is gone.
            disposables2.clear()
        }
    }

    override fun onFinished() {

        // The flag is written before the delay, so the welcome banner is scheduled at most once,
        // even if the timer is cleared before firing.
        if (!appSharedPrefs.isReviewVersion230()) {
            appSharedPrefs.setReviewVersion("2.30.0")
            // The banner appears 300 ms later on the main thread. The view may be unbound by then,
            // hence the null-safe call.
            disposables2.add(Completable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                value?.showWelcomeBanner()
            })
        }
    }

    private fun showResponse(response: MarketingMessagesResponse) {
        lastResponse = response
        value?.showMessages(response.complimentMessages)
        // The page indicator shows only for two or more messages, and the empty view only for
        // none.
        value?.setIndicatorState(
                if (response.complimentMessages.size > 1) View.VISIBLE else View.GONE,
                response.complimentMessages.size
        )
        value?.setEmptyVisibility(if (response.complimentMessages.isNotEmpty()) View.GONE else View.VISIBLE)
        // This runs after showMessages, so the restored position indexes the new list.
        value?.setSelectedPosition(currentPosition)
    }

    private fun clearState() {
        currentPosition = 0
        lastResponse = null
    }


    fun handleResponse(response: MarketingMessagesResponse?) {
        if (response == null) {
            loadMessages()
        } else {
            showResponse(response)
        }
    }

    override fun onBannerAction(bannerView: MessageView, messageType: BannerType, marketingMessage: MarketingMessageEntity, requiresSmsPermission: Boolean) {
        handleBannerAction(bannerView, messageType, marketingMessage)
    }

    fun handleBannerAction(bannerView: MessageView, messageType: BannerType?, marketingMessage: MarketingMessageEntity) {
        when (messageType) {
            // The banner text and button listener change only after the reaction request succeeds.
            BannerType.SMS_ACTION -> performMessageAction(marketingMessage) {
                bannerView.setTitle(R.string.banner_sms_success_title)
                bannerView.setMessage(R.string.banner_sms_success_message)
                bannerView.setButtonListener(this)
            }
            BannerType.LINK -> reactToMessage(marketingMessage)
            else -> {}
        }
    }

    fun loadMessages(completeListener: CompleteListener? = null) {

        // doFinally tells the listener after success, error or disposal alike.
        disposables2.add(marketingMessagesModel.fetchData()
                .doOnSubscribe {
                    value?.showLoading()
                }
                .doFinally {
                    completeListener?.onComplete()
                }
                .subscribe({
                    showResponse(it)
                    value?.onLoadComplete()
                }, {
                    value?.showError(it, handler.toErrorMessage(it).message)
                }))
    }

    override fun accept(impersonateCompleteListener: CompleteListener) {
        loadMessages(impersonateCompleteListener)
    }

    fun observeNewMessageCount() {
        // This lives in disposables, so hiding the page does not stop it. Errors are only logged,
        // never shown.
        disposables.add(supportUseCase
                .getUnreadCount()
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler())
                .subscribe({ messageCount ->
                    val hasNewMessages = messageCount > 0
                    value?.setNewMessageVisibility(hasNewMessages)
                }, { Timber.d(it) }))
    }

    fun setUserVisible(isVisibleToUser: Boolean) {
        updateVisibility(isVisibleToUser)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    private fun resetAndLoad() {
        clearState()
        loadMessages()
    }

    /**
     * Becoming visible resets to position 0 and reloads. The refresh subscription also lives in
     * disposables, so hiding, which clears only disposables2, leaves it running.
     */
    fun updateVisibility(visible: Boolean) {
        if (visible && hasValue()) {
            resetAndLoad()
            disposables.add(EventSubscriptions.subscribeToRefresh {
                resetAndLoad()
            })
            handleResponse(lastResponse)
            // Unread support counts are watched only for account owners.
            if (accountHelper.isOwner()) {
                observeNewMessageCount()
            }
        } else {
            disposables2.clear()
        }
    }

    fun reactToMessage(marketingMessage: MarketingMessageEntity) {
        // A Listener view is hidden while the request runs and shown again on both success and
        // failure.
        disposables2.add(reactToMarketingMessageModel.reactToLink(marketingMessage.id)
                .doOnSubscribe {
                    (value as? Listener)?.onHide()
                }
                .subscribe({
                    value?.showActionTitle(marketingMessage.title)
                    (value as? Listener)?.onShow()
                    // A response without a link only shows the title.
                    if (it.link != null) {
                        value?.openLink(it.link)
                    }
                }, {
                    (value as? Listener)?.onShow()
                    value?.showError(it, handler.toErrorMessage(it).message)
                }))
    }

    fun performMessageAction(marketingMessage: MarketingMessageEntity, action: Runnable) {
        disposables2.add(reactToMarketingMessageModel.reactToMarketingMessage(marketingMessage.id)
                .doOnSubscribe {
                    (value as? Listener)?.onHide()
                }
                .subscribe({
                    value?.showActionTitle(marketingMessage.title)
                    (value as? Listener)?.onShow()
                    // This runs only after the request succeeds, once the title is shown.
                    action.run()
                }, {
                    (value as? Listener)?.onShow()
                    value?.showError(it, handler.toErrorMessage(it).message)
                }))
    }
}
