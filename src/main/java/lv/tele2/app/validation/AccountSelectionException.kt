package lv.tele2.app.validation

import lv.tele2.app.entities.AccountEntity

/**
 * A login that reaches several accounts: the user picks one of accounts on the account selection
 * screen.
 */
class AccountSelectionException(val accounts: List<AccountEntity>) : Exception("account selection needed")
