package referral

// Maps a list index to the mapper's result for the item at that index
class ListItemMapper<T, R>(private val mapper: (T) -> R, private val items: List<T>) : (Int) -> R {

    fun mapItem(index: Int): R {
        // Throws IndexOutOfBoundsException when index is outside 0 until items.size.
        return mapper(items.get(index))
    }

    override fun invoke(index: Int): R {
        return mapItem(index)
    }
}
