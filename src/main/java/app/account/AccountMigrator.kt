/*
 * Moves account data stored by AccountManager under each TokenKey's oldKey into AccountStore, then
 * clears the old entry so the step does not repeat. migrate walks every TokenKey and asks
 * needsMigration whether an old value is present. It copies that value through the matching
 * AccountStore property, parsing enums for user type and customer role, and finally sets the old
 * key to null.
 */
package app.account

import android.accounts.Account
import android.accounts.AccountManager
import lv.tele2.app.entities.enums.CustomerRole
import lv.tele2.app.entities.enums.UserType
import timber.log.Timber

class AccountMigrator {
    private fun getUserData(manager: AccountManager, account: Account, key: String): String =
        manager.getUserData(account, key)

    /**
     * True only when the key was renamed and the old entry still holds a value; because migrate
     * clears that entry, later runs skip the key.
     */
    private fun needsMigration(manager: AccountManager, account: Account, tokenKey: TokenKey): Boolean =
        tokenKey.key != tokenKey.oldKey && manager.getUserData(account, tokenKey.oldKey) != null

    private fun clearOldKey(manager: AccountManager, account: Account, key: String) =
        manager.setUserData(account, key, null)

    fun migrate(helper: AccountStore, account: Account, accountManager: AccountManager) {
        TokenKey.values().forEach { tokenKey ->
            if (needsMigration(accountManager, account, tokenKey)) {
                Timber.d("Migrating for key: %s", tokenKey)
                // Keys without a branch here, for example ACCESS_TOKEN, fall to else and are only
                // cleared below.
                when (tokenKey) {
                    TokenKey.USER_TYPE -> helper.userType =
                        UserType.parse(getUserData(accountManager, account, tokenKey.oldKey))
                    TokenKey.CUSTOMER_ROLE -> helper.customerRole =
                        CustomerRole.parse(getUserData(accountManager, account, tokenKey.oldKey))
                    TokenKey.LOGIN_MSISDN -> helper.loginMsisdn =
                        getUserData(accountManager, account, tokenKey.oldKey)
                    TokenKey.ACCOUNT_NUMBER -> helper.accountNumber =
                        getUserData(accountManager, account, tokenKey.oldKey)
                    TokenKey.ACCOUNT_USER_NAME -> helper.accountUserName =
                        getUserData(accountManager, account, tokenKey.oldKey)
                    TokenKey.FCM_TOKEN -> helper.fcmToken =
                        getUserData(accountManager, account, tokenKey.oldKey)
                    else -> Unit
                }
                clearOldKey(accountManager, account, tokenKey.oldKey)
            }
        }
    }
}
