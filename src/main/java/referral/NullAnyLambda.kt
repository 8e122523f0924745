/*
 * Function object that ignores its argument and always returns null.
 */
package referral

object NullAnyLambda : (Any?) -> Nothing? {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
