/*
 * Carries a requested new spending limit and warning type, both as strings.
 */
package lv.tele2.app.entities

data class ChangeSpendingLimitRequest (
        val newLimit: String,
        val newWarningType: String
)
