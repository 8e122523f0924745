/*
 * Presenter callbacks that reveal a consent's switch and set its state.
 */
package io

import lv.tele2.app.entities.enums.ConsentType
import app.mvp.BaseView

interface DataProtectionView : BaseView {
    fun showConsent(type: ConsentType)
    fun setConsentChecked(type: ConsentType, checked: Boolean)
}
