/*
 * Declares a yes/no check made for a throwable and a source label.
 */
package app.common

interface ReportFilter {
    fun showError(t: Throwable, source: String): Boolean

}
