/*
 * Bucket balances plus a flag set true when the list is empty.
 */
package app.databalance

import lv.tele2.app.entities.bucketbalances.LordeLio

data class DataBalanceViewModel(val bucketBalances: List<LordeLio>, val isMessageViewVisible: Boolean)
