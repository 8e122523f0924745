/*
 * Receives header text, prefix visibility and load errors from its presenter.
 */
package account.header

interface AccountView {
    fun setTitle(title: String?)
    fun setSubTitle(subTitle: String?)
    fun setSubTitlePrefixVisibility(visibility: Int)
    fun showError(throwable: Throwable, message: String?)
}
