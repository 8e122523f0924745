package app.bank

import auth.external.ExternalAuthItem
import auth.external.ExternalAuthLoginModel
import io.reactivex.Single
import lv.tele2.app.entities.ExternalAuthProvider

/**
 * The banks (external login providers) offered on the login screen, from the cached provider list.
 */
class BankListUseCase(private val externalAuthLoginModel: ExternalAuthLoginModel) {

    fun getBankList(): Single<List<ExternalAuthItem>> {
        return externalAuthLoginModel.fetchData()
            .firstOrError()
            .map { providers -> providers.map { ExternalAuthItem(ExternalAuthProvider.fromResponse(it)) } }
    }
}
