/*
 * Screen with a biometric login switch, driven by LoginOptionsPresenter. The presenter is injected
 * in createView, set as the view target in onViewAttached and cleared in onViewDetached. The
 * binding lives from createView until onDestroyView, and its getter fails outside that span.
 */
package app.ui.loginoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.base.BaseController
import app.binding.LoginOptionsBinding
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App

class LoginOptionsFragment : BaseController(), LoginOptionsView {

    @Inject
    lateinit var loginOptionsPresenter: LoginOptionsPresenter

    private var _binding: LoginOptionsBinding? = null

    private val binding: LoginOptionsBinding
        get() = _binding!!

    override fun setBiometricSwitchVisible(visible: Boolean) {
        binding.biometricSwitch.isVisible = visible
    }

    override fun setBiometricChecked(checked: Boolean) {
        binding.biometricSwitch.isChecked = checked
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        Tele2App.getAppComponent(activity).inject(this)
        _binding = LoginOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // Set the view first, because the presenter's calls on a null view do nothing.
        loginOptionsPresenter.value = this
        loginOptionsPresenter.updateBiometricState()
        // Attached after the initial state is set, so restoring the saved checked state does not
        // write it back to preferences.
        binding.biometricSwitch.setOnCheckedChangeListener(checkedChangeListener)
        binding.biometricSwitch.text = translator.getString(R.string.biometrics_finger_print)
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        _binding = null
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        loginOptionsPresenter.value = null
        // Dropped so the switch no longer holds the listener or its presenter reference.
        binding.biometricSwitch.setOnCheckedChangeListener(null)
    }

    private val checkedChangeListener: (CompoundButton, Boolean) -> Unit = { _, isChecked ->
        loginOptionsPresenter.setBiometricLoginEnabled(isChecked)
    }

}
