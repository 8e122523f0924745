/*
 * Lists the display operations that LordeLioView implements and hands to its presenter through
 * presenter.value: balance texts, percent, expiry line, circle or infinity layout, and string
 * lookup.
 */
package app.lordelio

import lv.tele2.app.entities.bucketbalances.LordeLio

interface BalanceViewContract {

    fun getString(stringResId: Int): String

    fun setTotalText(text: String)

    fun setUsedText(text: String)

    fun setFullUsageText(text: String)

    fun setInfinityDataTypeText(text: String)

    fun showBalance(percent: Int, lordeLio: LordeLio)

    fun setPercent(percent: Int)

    fun setExpireDateHtml(expireDateHtml: String)

    fun hideExpireDate()

    fun setViewType(viewType: BalanceViewType)
}
