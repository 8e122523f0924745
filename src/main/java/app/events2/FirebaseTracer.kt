/*
 * Starts and stops Firebase Performance traces by name. startTrace creates and starts a trace and
 * keeps it in activeTraces; stopTrace looks it up there by the same name. Starting a second trace
 * under one name replaces the stored one.
 */
package app.events2

import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.FirebasePerformance
import timber.log.Timber

class FirebaseTracer : PerformanceTracer {

    private val activeTraces = mutableMapOf<String, Trace>()

    /**
     * Returns false when nothing is stored under traceName; a stopped trace stays in the map.
     */
    override fun stopTrace(traceName: String): Boolean {
        return activeTraces[traceName]?.let {
            it.stop()
            true
        } ?: false
    }

    override fun startTrace(traceName: String): Boolean {
        return try {
            FirebasePerformance.getInstance().newTrace(traceName).run {
                start()
                // Stored under the trace's name, so stopTrace finds it only when that equals
                // traceName.
                activeTraces[name] = this
            }
            true
        } catch (e: ExceptionInInitializerError) {
            Timber.w("Start:${traceName}")
            false
        } catch (e: NoClassDefFoundError) {
            Timber.w("Start:${traceName}")
            false
        }
    }
}
