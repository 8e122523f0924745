/*
 * Accepts any argument, including null, and returns null without using it.
 */
package referral

object NullVoidLambda : (Any?) -> Nothing? {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
