/*
 * Fills an account header view with a title, a subtitle and the subtitle prefix's visibility, and
 * reloads it on every refresh event. start subscribes to refresh events and then loads once.
 * loadHeader reads the stored account fields and renders them directly when they are complete or
 * the user is not the owner. Otherwise it fetches contact info to fill the gaps. Subscriptions are
 * kept in the inherited disposables, and the view is reached through value, which may be null.
 */
package account.header

import android.view.View
import app.account.AccountStore
import app.contact.BtContactInfoRepository
import app.events2.EventSubscriptions
import app.language.ErrorMessageMapper
import app.mvp.ValueHolder

class AccountInfoPresenter(
    errorHandler: ErrorMessageMapper,
    private val accountHelper: AccountStore,
    private val customerInfoModel: BtContactInfoRepository
) : ValueHolder<AccountView>(errorHandler) {

    fun start() {
        disposables.add(EventSubscriptions.subscribeToRefresh {
            loadHeader()
        })
        loadHeader()
    }

    fun loadHeader() {
        val accountName = accountHelper.accountUserName
        val accountNumber: String = accountHelper.accountNumber
        val customerId = accountHelper.customerId

        // When both fields have text, the title is always accountName, so the customerId fallback
        // never applies here.
        if (accountName.hasText && accountNumber.hasText) {
            applyHeader(
                title = accountName ?: customerId,
                subTitle = accountNumber,
                subTitlePrefixVisibility = View.VISIBLE
            )
            return
        }

        // Non-owners never trigger a fetch: a blank name falls back to customerId, and a blank
        // number is shown as it is.
        if (!accountHelper.isOwner) {
            applyHeader(
                title = accountName?.takeIf { it.hasText } ?: customerId,
                subTitle = accountNumber,
                subTitlePrefixVisibility = View.VISIBLE
            )
            return
        }

        // The title falls back from name to customerId to the contact's full name. A blank account
        // number shows loginMsisdn with the prefix hidden (GONE).
        disposables.add(
            customerInfoModel.fetchData()
                .subscribe(
                    { contactInfo ->
                        applyHeader(
                            title = (accountName?.takeIf { it.hasText } ?: customerId)?.takeIf { it.hasText } ?: contactInfo.getNameSurname(),
                            subTitle = accountNumber.takeIf { it.hasText } ?: accountHelper.loginMsisdn,
                            subTitlePrefixVisibility = if (accountNumber.hasText) View.VISIBLE else View.GONE
                        )
                    },
                    {
                        value?.showError(it, handler.toErrorMessage(it).message)
                    }
                )
        )
    }

    private fun applyHeader(title: String?, subTitle: String?, subTitlePrefixVisibility: Int) {
        value?.setTitle(title)
        value?.setSubTitle(subTitle)
        value?.setSubTitlePrefixVisibility(subTitlePrefixVisibility)
    }

    /**
     * Null, empty and whitespace-only strings all count as having no text.
     */
    private val String?.hasText: Boolean
        get() = this?.isNotBlank() ?: false
}
