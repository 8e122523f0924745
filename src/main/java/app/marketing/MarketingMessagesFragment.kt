/*
 * Shows marketing messages as a swipeable banner pager with page indicators, and is the view that
 * a presenter drives with messages, loading state, the selected page and badge visibility.
 * Injection and inflation happen in createView, sizing in onViewBound, presenter and listener
 * wiring in onViewAttached, unwiring in onViewDetached, and the binding is dropped in
 * onViewDestroyed. The binding can therefore only be read between createView and onViewDestroyed.
 * Page swipes go through pageListener to both the indicator view and the presenter. The presenter
 * in turn calls back into setSelectedPosition, showMessages and the visibility setters.
 */
package app.marketing

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseController
import com.npdconcept.android.tele2.postpaid.R
import app.binding.MarketingBinding
import app.events2.PageChangeListener
import disposables.CompositeDisposable
import app.home.HomeController
import app.home.HomeTab
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.MarketingMessageEntity
import lv.tele2.app.main.marketing.BannerPagerAdapter
import lv.tele2.app.ui.feedback.FeedbackActivity
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.FormatUtils
import lv.tele2.app.utils.ViewUtils

class MarketingMessagesFragment: BaseController(), MarketingMessagesView {

    @Inject
    lateinit var marketingMessageNewNewPresenter: MarketingMessagesPresenter

    /**
     * Holds the binding only while the view exists; onViewDestroyed resets it to null.
     */
    private var _binding: MarketingBinding? = null
    private val disposables = CompositeDisposable()
    private val messagesAdapter = BannerPagerAdapter()
    /**
     * Kept as one field so that onViewDetached removes the same instance it added; a fresh lambda
     * there would not match and the listener would stay registered.
     */
    private val pageListener = PageChangeListener {
        binding.pageIndicatorsView.setCurrentPage(it)
        marketingMessageNewNewPresenter.setCurrentPosition(it)
    }

    /**
     * Throws NullPointerException if read before createView or after onViewDestroyed.
     */
    private val binding get() = _binding!!

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // Must run before any presenter access, because the presenter is a lateinit field filled
        // by this injection and onViewBound already uses it.
        Tele2App.getAppComponent(activity).inject(this)
        _binding = MarketingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        with(binding) {
            // The page gap is given in pixels, so 17 dp is converted through the activity's
            // display density.
            viewPagerView.pageMargin = ViewUtils.dpToPx(activity!!, 17)
            messagesAdapter.setBannerClickListener(marketingMessageNewNewPresenter)
            // Deferred until after layout so the measured heights are not zero; for example, a
            // coordinator of 1200 px, an app bar of 300 px and an indicator minimum of 40 px give
            // a container height of 860 px.
            root.post {
                val marketingNewContainerLayoutParams = marketingNewContainer.layoutParams
                marketingNewContainerLayoutParams.height =
                    coordinatorLayout.height - appBarLayout.height - pageIndicatorsView.minimumHeight
                marketingNewContainer.layoutParams = marketingNewContainerLayoutParams
            }
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        marketingMessageNewNewPresenter.bindView(this)
        // The presenter learns whether the marketing tab is the selected home page at the moment
        // of attaching.
        marketingMessageNewNewPresenter.setUserVisible(isHomePageSelected(HomeTab.MARKETING))

        binding.userSpinnerView.impersonateListener = marketingMessageNewNewPresenter
        binding.viewPagerView.addOnPageChangeListener(pageListener)

        // The safe cast makes the button do nothing when the parent is not a HomeController.
        binding.buttonDrawerToggle.setOnClickListener { (parentController as? HomeController)?.openDrawer() }
        binding.discountsButton.setOnClickListener {
            //analytics
            AnalyticsTracker.logEvent(getString(R.string.analytics_akcijas),
                getString(R.string.analytics_category_profile_screen)
            )
            FormatUtils.openUrl(
                getString(R.string.more_btn_discounts_link),
                activity
            )
        }
    }

    override fun setSelectedPosition(position: Int) {
        // Ignores positions the indicator cannot show; with 3 indicators, position 3 is dropped
        // and positions 0 to 2 are applied.
        if (binding.pageIndicatorsView.getIndicatorCount() > position) {
            binding.viewPagerView.currentItem = position
            binding.pageIndicatorsView.setCurrentPage(position)
        }
    }

    override fun showMessages(marketingMessages: List<MarketingMessageEntity>) {
        messagesAdapter.messages = marketingMessages
        messagesAdapter.showGetItButton = true
        with(binding.viewPagerView) {
            // Keeps every page alive beside the visible one; 4 messages give a limit of 3. It is
            // set before the adapter is attached.
            offscreenPageLimit = messagesAdapter.count - 1
            adapter = messagesAdapter
        }
    }

    override fun showWelcomeBanner() {
        FeedbackActivity.start(activity)
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        // Clears only this controller's disposables; the presenter's own are cleared in
        // onViewDetached.
        disposables.clear()
        _binding = null
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // Reverses onViewAttached so the presenter and the pager stop calling into a detached
        // view.
        binding.viewPagerView.removeOnPageChangeListener(pageListener)
        binding.userSpinnerView.impersonateListener = null
        marketingMessageNewNewPresenter.bindView(null)
        marketingMessageNewNewPresenter.clearDisposables()
    }

    override fun showLoading() {
        with(binding) {
            loadingComplements.visibility = View.VISIBLE
            pageIndicatorsView.visibility = View.GONE
            actionButtonsContainer.visibility = View.GONE
        }
    }

    override fun setNewMessageVisibility(visible: Boolean) {
        binding.imageNotificationBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onLoadComplete() {
        with(binding) {
            // Indicators are shown only when there are at least two pages.
            pageIndicatorsView.visibility =
                if (messagesAdapter.count > 1) View.VISIBLE else View.GONE
            actionButtonsContainer.visibility = View.VISIBLE
            // A running loading animation is not cut off at once: the listener hides it at its
            // next repeat. Otherwise it is hidden immediately.
            if (loadingComplements.isAnimating) {
                loadingComplements.addAnimatorListener(BadgeAnimatorListener(binding))
            } else {
                loadingComplements.visibility = View.GONE
            }
        }
    }

    override fun showActionTitle(title: String?) {
        // The title is appended straight to the event name, so a null title adds the text "null".
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_ordered_komplimenti) + title,
            getString(R.string.analytics_category_komplimenti_screen),
            getString(R.string.analytics_label_success_message)
        )
    }

    override fun openLink(url: String) {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_webshop),
            getString(R.string.analytics_category_komplimenti_screen),
            getString(R.string.analytics_label_success_message)
        )
        FormatUtils.openUrl(url, activity)
    }

    override fun setEmptyVisibility(visibility: Int) {
        binding.emptyView.visibility = visibility
    }

    override fun setIndicatorState(visibility: Int, pageCount: Int) {
        with(binding.pageIndicatorsView) {
            this.visibility = visibility
            setIndicatorCount(pageCount)
        }
    }

    override fun onOffsetChanged(horizontalOffset: Int, verticalOffset: Int) {
        super.onOffsetChanged(horizontalOffset, verticalOffset)
        // Visibility is reported to the presenter on every offset change, not only when it
        // changes.
        marketingMessageNewNewPresenter.updateVisibility(isHomePageSelected(HomeTab.MARKETING))
        // When the marketing tab is selected and there are both messages and indicators, the pager
        // returns to the first page and the app bar is expanded.
        if (isHomePageSelected(HomeTab.MARKETING)
            && messagesAdapter.messages.size > 0
            && binding.pageIndicatorsView.getIndicatorCount() > 0) {
            setSelectedPosition(0)
            binding.appBarLayout.setExpanded(true)
        }
    }

    /**
     * Holds the binding rather than the controller. It stops the loading animation at its first
     * repeat.
     */
    private class BadgeAnimatorListener(
        private val viewBinding: MarketingBinding
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
            with(viewBinding) {
                loadingComplements.cancelAnimation()
                loadingComplements.visibility = View.GONE
                // Removing itself makes the listener act only once per onLoadComplete.
                loadingComplements.removeAnimatorListener(this@BadgeAnimatorListener)
            }
        }

        override fun onAnimationEnd(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) {}
    }
}
