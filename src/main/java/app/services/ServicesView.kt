package app.services

import app.mvp.BaseView
import so.MessageVisibilityView

/**
 * All four flags arrive in one call, so every button updates together.
 */
interface ServicesView : BaseView, MessageVisibilityView {
    fun setServiceButtonsVisibility(
            showTordeRia: Boolean,
            showDataPlans: Boolean,
            showHomeInternet: Boolean,
            showElroVik: Boolean
    )
}
