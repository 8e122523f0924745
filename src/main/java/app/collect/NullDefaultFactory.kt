package app.collect

/**
 * Default value factory that always returns `null`.
 */
internal object NullDefaultFactory : (Any?) -> Nothing? {
    /**
     * The argument is ignored and every call returns null.
     */
    override fun invoke(ignored: Any?): Nothing? = null
}
