package app.numbers

/**
 * Sorting of the number list items; kept beside LorraNexItem (moved from MiscUtils, so that
 * MiscUtils does not depend on the list item's views).
 */
object LorraNexSort {

    @JvmStatic
    fun sortByMsisdn(numbersList: List<LorraNexItem>): List<LorraNexItem> =
        numbersList.sortedWith { l, r ->
            compareValues(
                l.alias.msisdn,
                r.alias.msisdn
            )
        }
}
