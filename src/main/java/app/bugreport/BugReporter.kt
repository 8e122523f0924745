package app.bugreport

/**
 * The app's bug reporter: set up again after the language or the user changes, and given the
 * app log to attach to a report.
 */
interface BugReporter {
    fun reinitialize()
    fun attachAppLog()
}
