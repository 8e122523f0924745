/*
 * Adapts a Kotlin function to a lifecycle Observer by forwarding every value to it.
 */
package ui.protectionsettings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a Kotlin function; equality follows the wrapped function
internal class ObserverAdapter(private val function: (Any?) -> Unit)
    : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate() = function

    /**
     * Equality holds only against other FunctionAdapter observers that wrap an equal function.
     */
    override fun equals(other: Any?) = other is Observer<*>
            && other is FunctionAdapter
            && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
