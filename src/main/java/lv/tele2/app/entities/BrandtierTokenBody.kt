/*
 * Holds a token's JSON claims, mapped by Gson through the aliased SerializedName annotation, with
 * each account's flags, scopes, legal type and role. The exp claim is kept in seconds and turned
 * into milliseconds only on request, and the nested account list can be looked up by account
 * number.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName as ApiValue
import lv.tele2.app.entities.enums.CustomerLegalType
import lv.tele2.app.entities.enums.CustomerRole

data class BrandtierTokenBody(
    @ApiValue("acc")
    val accountNo: String,
    @ApiValue("accounts")
    val accountsListString: List<Account>,
    @ApiValue("aud")
    val aud: String,
    @ApiValue("exp")
    val expireTimeSeconds: Long,
    @ApiValue("iat")
    val iat: Int,
    @ApiValue("isImpersonated")
    val isImpersonated: Boolean,
    @ApiValue("msisdn")
    val msisdn: String
){
    data class Account(
        @ApiValue("AccountNo")
        val accountNo: String,
        @ApiValue("AccountStatus")
        val accountStatus: String,
        @ApiValue("AllowedScopes")
        val allowedScopes: String,
        @ApiValue("BadDebt")
        val badDebt: Boolean,
        @ApiValue("CustomerType")
        val customerLegalType: CustomerLegalType,
        @ApiValue("GoodStanding")
        val goodStanding: Boolean,
        @ApiValue("IsAssociated")
        val isAssociated: Boolean,
        @ApiValue("Role")
        val role: CustomerRole
    )

    /**
     * Builds a new map on every read, so callers that look up often should keep the result; if two
     * accounts share a number, the later one in the list wins.
     */
    val accountsMap: HashMap<String, Account> get() {
        val result = hashMapOf<String, Account>()
        this.accountsListString.forEach{
            result[it.accountNo] = it
        }
        return result
    }

    fun getExpireTimeMillis(): Long{
        // The multiply is done in Long, so large second values do not overflow Int; for example,
        // 1700 seconds gives 1700000 milliseconds.
        return this.expireTimeSeconds * 1000
    }
}
