package app.ui.composecommon

internal class ThrottledClickListener : ActionHandler {
    companion object {
        private const val throttlePeriodMillis = 800L
    }

    private var lastEventTime: Long = 0L

    // Runs the event only if enough time has passed since the previous call.
    override fun onAction(event: () -> Unit) {
        val now = currentTime()

        if (now - lastEventTime >= throttlePeriodMillis) {
            event()
        }

        // Set even when the event is skipped. With taps 500 ms apart, only the first tap runs.
        lastEventTime = currentTime()
    }

    private fun currentTime(): Long {
        return System.currentTimeMillis()
    }
}
