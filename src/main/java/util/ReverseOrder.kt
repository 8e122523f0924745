/*
 * Swaps the arguments to invert natural order; reversed returns the NaturalOrder object.
 */
package util

internal object ReverseOrder : Comparator<Comparable<Any>> {
    
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder

}
