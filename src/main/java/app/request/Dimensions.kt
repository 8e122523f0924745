package app.request

/**
 * A width or height that Size accepts: a positive number of pixels.
 */
internal fun Int.isValidDimension(): Boolean = this > 0
