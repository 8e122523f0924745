/*
 * Supplies a ViewModelStore bound to a BaseDialogController's lifecycle: construction registers an
 * observer that clears the store once the controller reaches ON_DESTROY. If the weak reference is
 * already empty, no observer is attached and nothing here clears the store.
 */
package lv.tele2.app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseDialogController
import java.lang.ref.WeakReference

/**
 * @property viewModelStore Cleared when the controller's lifecycle reaches ON_DESTROY
 */
class ConductorViewModelStoreOwner(
        private val controllerRef: WeakReference<BaseDialogController>
) : ViewModelStoreOwner {

    override val viewModelStore = ViewModelStore()

    init {
        val controller = controllerRef.get()
        controller?.also { c ->
            val viewControllerLifecycleCallback = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun resume() {
                    // The observer detaches itself before clearing, so it reacts to only one
                    // destroy event.
                    c.lifecycle.removeObserver(this)
                    viewModelStore.clear()
                }
            }
            c.lifecycle.addObserver(viewControllerLifecycleCallback)
        }
    }
}
