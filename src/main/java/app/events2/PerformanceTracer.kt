package app.events2

/**
 * Used for reporting the beginning/ending of traces.
 */
interface PerformanceTracer {
    /**
     * Stops an active trace operation.
     *
     * @param traceName Name of the trace matching the start request.
     */
    fun stopTrace(traceName: String): Boolean

    /**
     * Starts a trace operation.
     *
     * @param traceName Name of the trace to start.
     */
    fun startTrace(traceName: String): Boolean
}
