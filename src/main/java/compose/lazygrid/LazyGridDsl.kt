package compose.lazygrid

/**
 * Splits availableSize into count columns with spacing between them; the pixels that do not
 * divide evenly go one each to the first columns, e.g. 100 px, 3 columns, 5 px spacing gives
 * [30, 30, 30].
 */
internal fun fixedColumns(availableSize: Int, count: Int, spacing: Int): List<Int> {
    val gridSizeWithoutSpacing = availableSize - spacing * (count - 1)
    val slotSize = gridSizeWithoutSpacing / count
    val remainingPixels = gridSizeWithoutSpacing % count
    return List(count) { slotSize + if (it < remainingPixels) 1 else 0 }
}
