/*
 * Declares what a marketing-messages screen must render, such as the message list, its indicator,
 * empty state, links and banners, on top of the base and visibility view contracts.
 */
package app.marketing

import so.MessageVisibilityView
import app.mvp.BaseView
import lv.tele2.app.entities.MarketingMessageEntity

interface MarketingMessagesView : BaseView, MessageVisibilityView {
    fun showMessages(messages: List<MarketingMessageEntity>)
    fun setIndicatorState(state: Int, count: Int)
    fun setSelectedPosition(selectedPosition: Int)
    fun onLoadComplete()
    override fun showLoading()
    fun setEmptyVisibility(visibility: Int)
    fun openLink(link: String)
    fun showWelcomeBanner()
    fun showActionTitle(title: String?)
}
