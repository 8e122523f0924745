/*
 * Forwards Conductor's controller callbacks to an AndroidX LifecycleRegistry, one event per
 * callback, so observers follow the view as it is built, attached, detached and torn down.
 */
package app.controller

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bluelinelabs.conductor.Controller

/**
 * A controller built from an argument bundle that is also a LifecycleOwner, so view models and
 * LiveData can follow it: created with its view, resumed while attached, destroyed with itself.
 */
abstract class BundleController(bundle: Bundle? = null) : Controller(bundle), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Registered in init, before any callback can fire, so the first preCreateView already reaches
     * the registry.
     */
    init {
        addLifecycleListener(object : LifecycleListener() {
            override fun preCreateView(controller: Controller) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

            override fun postCreateView(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            }

            override fun postAttach(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            override fun preDetach(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }

            // This leaves the state at CREATED. If a new view is built later, ON_CREATE changes
            // nothing and ON_START raises the state again, so one controller can pass through
            // several views.
            override fun preDestroyView(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun preDestroy(controller: Controller) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
        })
    }
}
