package app.home

import app.mvp.BaseView

/**
 * The home screen as the logged-in presenter sees it: its tabs, the tab or deep link to show,
 * the drawer, and a full reload after the language changes.
 */
interface LoginView : BaseView {
    fun showContent()
    fun displayTabs(tabs: List<HomeTab>)
    fun showHomeTab(tab: HomeTab?)
    fun openDrawer()
    fun showDeepLink(screen: HomeDestination, url: String?)
}
