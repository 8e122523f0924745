/*
 * Formats any object as "[SimpleName@hexHashCode]", or "[null@instance]" for null.
 */
package app.common

object InstanceDescriber {

    @JvmStatic
    inline fun describe(value: Any?): String {
        return value?.run {
            "[${javaClass.simpleName}@${Integer.toHexString(hashCode())}]"
        } ?: "[null@instance]"
    }
}
