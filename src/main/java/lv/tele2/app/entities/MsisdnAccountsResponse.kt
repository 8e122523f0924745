package lv.tele2.app.entities

/**
 * Response entity holding the accounts of a phone number
 */
data class MsisdnAccountsResponse(
    val accounts: List<AccountInfo>
)
