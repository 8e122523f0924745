/*
 * Returns content type 1 for the stored index and 2 for every other index.
 */
package app.syleza

class ContentTypeLookup(
    private val index: Int,
) : (Int) -> Any {
    fun getContentType(i: Int): Any = if (index == i) 1 else 2

    override fun invoke(i: Int): Any = getContentType(i)
}
