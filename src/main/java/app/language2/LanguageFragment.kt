/*
 * Screen controller that lets the user pick Latvian, Russian or English by tapping one of three
 * rows, each with a radio button. Dependencies are injected when the view is created. On attach,
 * the presenter pushes the saved language and the offered languages back through the LanguageView
 * methods. User taps check one radio button and pass the choice to the presenter. Selections that
 * come from the presenter only update the buttons.
 */
package app.language2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.BaseController
import app.binding.ChangeLanguageBinding
import app.language.Language
import javax.inject.Inject
import lv.tele2.app.Tele2App

class LanguageFragment : BaseController(), LanguageView {

    private var _binding: ChangeLanguageBinding? = null
    /**
     * Throws outside the window between createView and onDestroyView, because the backing field is
     * null there.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: LanguagePresenter

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        _binding = ChangeLanguageBinding.inflate(inflater, container, false)
        // Injection must finish here, because onViewAttached calls the presenter and would fail on
        // an uninitialised lateinit.
        Tele2App.getAppComponent(requireActivity()).inject(this)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        with(binding) {
            containerLatvian.setOnClickListener { onLatvianClicked(it) }
            containerRussian.setOnClickListener { onRussianClicked(it) }
            containerEnglish.setOnClickListener { onEnglishClicked(it) }
        }
    }

    private fun onEnglishClicked(view: View) {
        selectEnglish()
    }

    private fun onRussianClicked(view: View) {
        selectRussian()
    }

    private fun onLatvianClicked(view: View) {
        selectLatvian()
    }

    override fun showAvailableLanguages(languages: List<Language>) {
        with(binding) {
            containerLatvian.isVisible = languages.contains(Language.LV)
            containerEnglish.isVisible = languages.contains(Language.EN)
            containerRussian.isVisible = languages.contains(Language.RU)
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        presenter.attach(this)
    }

    /**
     * Passes false, so restoring the stored language only updates the radio buttons and is not
     * written back through the presenter.
     */
    override fun selectLanguage(language: Language) {
        when (language) {
            Language.LV -> selectLatvian(false)
            Language.RU -> selectRussian(false)
            Language.EN -> selectEnglish(false)
            else -> {}
        }
    }

    /**
     * The radio buttons are not grouped, so each select method unchecks the other two and checks
     * its own. Publish defaults to true for user taps.
     */
    private fun selectEnglish(publish: Boolean = true) {
        with(binding) {
            radioButtonLatvian.isChecked = false
            radioButtonRussian.isChecked = false
            radioButtonEnglish.isChecked = true
        }
        if (publish) {
            presenter.setLanguage(Language.EN)
        }
    }

    private fun selectLatvian(publish: Boolean = true) {
        with(binding) {
            radioButtonLatvian.isChecked = true
            radioButtonRussian.isChecked = false
            radioButtonEnglish.isChecked = false
        }
        if (publish) {
            presenter.setLanguage(Language.LV)
        }
    }

    private fun selectRussian(publish: Boolean = true) {
        with(binding) {
            radioButtonLatvian.isChecked = false
            radioButtonEnglish.isChecked = false
            radioButtonRussian.isChecked = true
        }
        if (publish) {
            presenter.setLanguage(Language.RU)
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Released so the binding does not outlive the view; any later access to binding throws.
        _binding = null
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.detach()
    }
}
