/*
 * Shows a screen that suggests turning on fingerprint login and records the user's answer.
 * createView injects dependencies and hides the navigation menu, and onDestroyView shows it again.
 * While the view is attached, the fragment is the presenter's value and listens to the switch.
 * Each switch toggle is logged to analytics and saved through the presenter. The next button turns
 * the suggestion off and leaves the screen.
 */
package app.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.base.BaseController
import app.binding.BiometricSuggestionBinding
import app.events.NavMenuVisibilityEvent
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.EventBus

class FingerprintFragment : BaseController(), CompoundButton.OnCheckedChangeListener {

	@Inject
	lateinit var presenter: FingerprintPresenter

	@Inject
	lateinit var rxRelay: EventBus

	private var _binding: BiometricSuggestionBinding? = null
	/**
	 * Throws if read outside the span from createView to onDestroyView, when _binding is null.
	 */
	private val binding
		get() = _binding!!

	val isFullScreen: Boolean
		get() = true

	override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
		// Injection has to run first, because rxRelay is used two lines below.
		Tele2App.getAppComponent(requireActivity()).inject(this)
		_binding = BiometricSuggestionBinding.inflate(inflater, container, false)
		rxRelay.accept(NavMenuVisibilityEvent(false))
		return binding.getRoot()
	}

	override fun onViewAttached(contentView: View) {
		super.onViewAttached(contentView)
		presenter.setValue(this)
		binding.biometricSwitch.setOnCheckedChangeListener(this)
		// The next button goes through onCancelClicked, which writes false to the suggestion flag
		// before popping this controller.
		binding.nextButton.setOnClickListener(::onCancelClicked)
		binding.biometricSwitch.text = translator.getString(R.string.biometrics_finger_print)
	}

	private fun onCancelClicked(v: View) {
		synchronized(this) { presenter.setFingerprintEnabled(false) }
		router.popCurrentController()
	}

	override fun onDestroyView(contentView: View) {
		super.onDestroyView(contentView)
		_binding = null
		rxRelay.accept(NavMenuVisibilityEvent(true))
	}

	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
		// The event name follows the new switch state: checked logs the enable event and unchecked
		// logs the disable event. Both use the same screen name.
		AnalyticsTracker.logEvent(
			getString(
				if (!isChecked) R.string.analytics_disable_fingerprint else R.string.analytics_enable_fingerprint
			),
			getString(R.string.analytics_enable_screen)
		)
		presenter.saveFingerprintChoice(isChecked)
	}

	override fun onViewDetached(contentView: View) {
		super.onViewDetached(contentView)
		presenter.setValue(null)
		// With the listener removed, switch changes after detach are neither logged nor saved.
		binding.biometricSwitch.setOnCheckedChangeListener(null)
	}
}
