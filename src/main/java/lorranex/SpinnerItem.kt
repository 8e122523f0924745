/*
 * Pairs a LorraNex entry with a flag saying whether it is selected.
 */
package lorranex

import lv.tele2.app.entities.LorraNex

data class SpinnerItem(val msisdn: LorraNex, val selected: Boolean)
