package lv.tele2.app.entities

import java.io.Serializable

/**
 * Account information
 */

data class AccountInfo(
        val accountNo: String,
        val alias: String,
        val isActive: Boolean,
        val msisdns: List<LorraNexResponse>
): Serializable
