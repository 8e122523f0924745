package compose.lazygrid

import androidx.compose.ui.unit.Density

/**
 * This class represent parametrization of the cells size in the grid.
 */
interface GridCells {
    /**
     * Calculate the size of each cell according to available space.
     *
     * @param availableSize size available for the items
     * @param spacing space between items
     */
    fun Density.computeColumns(availableSize: Int, spacing: Int): List<Int>

    /**
     * Represent a grid with fixed number of cells in each row
     *
     * @param count number of cells
     */
    class GridCellsFixed(private val count: Int) : GridCells {
        init {
            // A zero or negative count throws IllegalArgumentException.
            require(count > 0)
        }

        override fun Density.computeColumns(availableSize: Int, spacing: Int) =
            fixedColumns(availableSize, count, spacing)

        // Equality depends only on count, so two GridCellsFixed(3) are equal.
        override fun equals(other: Any?) = other is GridCellsFixed && count == other.count

        // A negated count keeps hashes consistent with equals, since equal counts give equal
        // hashes.
        override fun hashCode() = -count
    }
}
