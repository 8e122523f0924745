package app.request

/**
 * A class for storing a width and a height.
 */
data class Size(
    val width: Int,
    val height: Int
) {
    /**
     * Both dimensions must pass isValidDimension, or construction throws IllegalArgumentException.
     */
    init {
        require(width.isValidDimension())
        require(height.isValidDimension())
    }
}
