package domain

import api.CustomerServiceApi
import app.account.AccountStore
import app.rx.AppSchedulers
import io.reactivex.Completable
import lv.tele2.app.entities.ChangePasswordRequest

/**
 * Changes the password of the number the user logged in with, on the current account.
 */
class ChangePasswordUseCase(
    private val api: CustomerServiceApi,
    private val accountHelper: AccountStore,
    private val schedulers: AppSchedulers
) {

    fun execute(oldPassword: String, newPassword: String): Completable {
        return api.changePassword(
            accountHelper.accountNumber,
            accountHelper.loginMsisdn,
            ChangePasswordRequest(oldPassword = oldPassword, newPassword = newPassword)
        ).compose(schedulers.completableTransformer())
    }
}
