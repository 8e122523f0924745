/*
 * Contract for receiving UI action lambdas through onAction; how they are run is left to
 * implementers.
 */
package app.ui.composecommon

interface ActionHandler {

    fun onAction(action: () -> Unit)

    companion object

}
