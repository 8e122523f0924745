/*
 * A property delegate that holds one value. Each assignment asks beforeChange first and, if it
 * returns true, stores the new value and then calls afterChange with both old and new values.
 * afterChange is called even when the new value equals the old one.
 */
package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Обзерваблы пропертя для  делегирования. Тоже самое что [kotlin.properties.Delegates.observable]<br>
 * но с возможностью вернуть не сет прри бефор чендже
 */
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false result leaves the stored value as it was and skips afterChange, so the
        // assignment is silently ignored.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * By default every change is accepted. Subclasses override this to veto assignments.
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
        return true
    }

    protected abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)
}
