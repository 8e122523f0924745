/*
 * Lets the user choose among three theme rows, each with a clickable row and its own radio button,
 * and keeps exactly one radio checked. onViewBound wires all six clicks to selectTheme and checks
 * the stored choice. selectTheme redraws the radios first, then writes the preference and switches
 * the night mode, but only when the choice changed.
 */
package theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import app.base.BaseController
import app.binding.ThemeBinding
import app.prefs2.AppPreferences
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.DarkTheme

/**
 * Drawer screen that picks the app theme: dark, light or the system setting. The choice is stored
 * in AppPreferences.darkTheme (Tele2App applies it at start) and applied at once.
 */
class ThemeController : BaseController() {

    private var _binding: ThemeBinding? = null
    /**
     * Valid only between createView and onDestroyView; reading it outside that span throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var preferences: AppPreferences

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        _binding = ThemeBinding.inflate(inflater, container, false)
        // Injection has to happen here, before onViewBound reads preferences, since the lateinit
        // field would throw otherwise.
        Tele2App.getAppComponent(container.context).inject(this)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        with(binding) {
            darkButton.setOnClickListener { selectTheme(DarkTheme.ON) }
            darkRadioButton.setOnClickListener { selectTheme(DarkTheme.ON) }
            lightButton.setOnClickListener { selectTheme(DarkTheme.OFF) }
            lightRadioButton.setOnClickListener { selectTheme(DarkTheme.OFF) }
            systemButton.setOnClickListener { selectTheme(DarkTheme.AUTO) }
            systemRadioButton.setOnClickListener { selectTheme(DarkTheme.AUTO) }
        }
        showTheme(preferences.darkTheme)
    }

    private fun selectTheme(theme: DarkTheme) {
        showTheme(theme)
        // Picking the theme already in use only re-checks its radio; the preference write and the
        // night-mode switch are skipped.
        if (preferences.darkTheme != theme) {
            preferences.darkTheme = theme
            AppCompatDelegate.setDefaultNightMode(theme.mode)
        }
    }

    private fun showTheme(theme: DarkTheme) {
        with(binding) {
            darkRadioButton.isChecked = theme == DarkTheme.ON
            lightRadioButton.isChecked = theme == DarkTheme.OFF
            systemRadioButton.isChecked = theme == DarkTheme.AUTO
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Drops the binding so the controller no longer holds the destroyed views.
        _binding = null
    }
}
