package app.events2

import com.google.firebase.perf.metrics.Trace
import nd.c_2
import timber.log.Timber

class FirebaseTracer : PerformanceTracer {

    private val activeTraces = mutableMapOf<String, Trace>()

    override fun stopTrace(traceName: String): Boolean {
        // Returns false when nothing was started under this name.
        return activeTraces[traceName]?.let {
            it.stop()
            true
        } ?: false
    }

    override fun startTrace(traceName: String): Boolean {
        return try {
            c_2.c().e(traceName).run {
                start()
                // Stored under h() of the trace, so stopTrace finds it only when that equals
                // traceName.
                activeTraces[h()] = this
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
