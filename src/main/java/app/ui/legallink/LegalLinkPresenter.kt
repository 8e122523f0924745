/*
 * Shows one of two translated legal links, chosen by the customer's legal type. Residential
 * customers get the text for privateLinkId, and every other type gets businessLinkId. When no view
 * is attached, nothing is shown.
 */
package app.ui.legallink

import app.account.AccountStore
import app.language.ErrorMessageMapper
import app.language.StringResources
import app.mvp.ValueHolder
import lv.tele2.app.entities.enums.CustomerLegalType

class LegalLinkPresenter(
    errorHandler: ErrorMessageMapper,
    private val accountHelper: AccountStore,
    private val translator: StringResources
) : ValueHolder<LegalLinkView>(errorHandler) {

    fun showLegalLink(privateLinkId: Int, businessLinkId: Int) {
        if (CustomerLegalType.RESIDENTIAL == accountHelper.customerLegalType) {
            value?.showLink(translator.getString(privateLinkId))
        } else {
            value?.showLink(translator.getString(businessLinkId))
        }
    }

}
