/*
 * Value class over an Int whose private constructor limits instances to the seven companion
 * constants, 0 through 6.
 */
package app.ui.composecommon

@JvmInline
value class IndexConstants private constructor(val value: Int) {
    companion object IndexCompanion {
        val index0 = IndexConstants(0)
        val index1 = IndexConstants(1)
        val index2 = IndexConstants(2)
        val index3 = IndexConstants(3)
        val index4 = IndexConstants(4)
        val index5 = IndexConstants(5)
        val index6 = IndexConstants(6)
    }
}
