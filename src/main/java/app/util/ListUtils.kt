/*
 * Holds a static helper that reverses a list's order in place.
 */
package app.util

import java.util.Collections

object ListUtils : ListUtilsBase() {

    @JvmStatic
    fun <T> reverse(list: List<T>) {
        Collections.reverse(list)
    }
}
