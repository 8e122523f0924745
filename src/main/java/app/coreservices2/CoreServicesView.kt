/*
 * Lists what the presenter can ask the core services screen to do: show or refresh items, errors,
 * dialogs and pending state.
 */
package app.coreservices2

import app.mvp.BaseView

interface CoreServicesView : BaseView {
    fun showCoreItems(
        activeCoreItems: MutableList<CoreServiceItem>,
        availableCoreItems: MutableList<CoreServiceItem>
    )

    fun refreshCoreItems()
    fun showError(messageResId: Int)
    fun showNotRemovableDialog()
    fun resetToolbar()
    fun showPendingMessage()
}
