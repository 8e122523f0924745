/*
 * Shows the data protection consent switches and forwards each user toggle to the presenter for
 * saving. createView injects dependencies and inflates the binding. onViewBound ties each switch
 * to its ConsentType. onViewAttached registers this view with the presenter and starts a load,
 * which answers through showConsent and setConsentChecked. Detaching clears the presenter's view
 * reference, and destroying drops the binding, so binding must not be touched after
 * onViewDestroyed.
 */
package io

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseController
import app.binding.DataProtectionControllerBinding
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.enums.ConsentType

class ConsentsFragment : BaseController(), DataProtectionView {
    private var _binding: DataProtectionControllerBinding? = null
    @Inject
    lateinit var dataProtectionPresenter: DataProtectionPresenter

    /**
     * Asserts non-null, so it is valid only between createView and onViewDestroyed; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val appComponent = Tele2App.getAppComponent(requireContext())
        // Injection must happen here, before onViewBound or onViewAttached read the lateinit
        // presenter, which would otherwise throw on first access.
        appComponent.inject(this)
        _binding = DataProtectionControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Each switch maps to exactly one ConsentType and the second callback argument is ignored.
        // The switch is not reverted here; if the save fails, the presenter calls
        // setConsentChecked with the opposite value.
        binding.directMarketingEmailSwitch.setOnSwitchClick { checked, _ ->
            dataProtectionPresenter.saveConsent(ConsentType.DIRECT_MARKETING_EMAIL, checked)
        }
        binding.directMarketingSmsSwitch.setOnSwitchClick { checked, _ ->
            dataProtectionPresenter.saveConsent(ConsentType.DIRECT_MARKETING_SMS, checked)
        }
        binding.thirdPartyOffersSwitch.setOnSwitchClick { checked, _ ->
            dataProtectionPresenter.saveConsent(ConsentType.DIRECT_MARKETING_3RD_PARTY_OFFERS, checked)
        }
        binding.locationDataSwitch.setOnSwitchClick { checked, _ ->
            dataProtectionPresenter.saveConsent(ConsentType.LOCATION_DATA, checked)
        }
        binding.dataProcessingSwitch.setOnSwitchClick { checked, _ ->
            dataProtectionPresenter.saveConsent(ConsentType.USE_PERSONAL_DATA, checked)
        }
    }


    override fun showConsent(type: ConsentType) {
        // The SMS consent reveals gdprTitle, while the other four reveal gdprDescription. Nothing
        // here hides them again, and any other type falls to the empty else branch.
        when (type) {
            ConsentType.DIRECT_MARKETING_SMS -> {
                binding.gdprTitle.visibility = View.VISIBLE
                binding.directMarketingSmsSwitch.visibility = View.VISIBLE
            }

            ConsentType.DIRECT_MARKETING_3RD_PARTY_OFFERS -> {
                binding.gdprDescription.visibility = View.VISIBLE
                binding.thirdPartyOffersSwitch.visibility = View.VISIBLE
            }

            ConsentType.DIRECT_MARKETING_EMAIL -> {
                binding.gdprDescription.visibility = View.VISIBLE
                binding.directMarketingEmailSwitch.visibility = View.VISIBLE
            }

            ConsentType.LOCATION_DATA -> {
                binding.gdprDescription.visibility = View.VISIBLE
                binding.locationDataSwitch.visibility = View.VISIBLE
            }

            ConsentType.USE_PERSONAL_DATA -> {
                binding.gdprDescription.visibility = View.VISIBLE
                binding.dataProcessingSwitch.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // The view is set before refreshConsents because the presenter reaches the view only
        // through its nullable value. If value were still null, showLoading, showConsent and
        // setConsentChecked from this load would be dropped.
        dataProtectionPresenter.value = this
        dataProtectionPresenter.refreshConsents()
    }

    override fun setConsentChecked(type: ConsentType, checked: Boolean) {
        // Called both with loaded state and to undo a failed save; types without a switch are
        // ignored.
        when (type) {
            ConsentType.DIRECT_MARKETING_SMS -> binding.directMarketingSmsSwitch.setChecked(
                checked)

            ConsentType.DIRECT_MARKETING_3RD_PARTY_OFFERS -> binding.thirdPartyOffersSwitch.setChecked(
                checked)

            ConsentType.DIRECT_MARKETING_EMAIL -> binding.directMarketingEmailSwitch.setChecked(
                checked)

            ConsentType.LOCATION_DATA -> binding.locationDataSwitch.setChecked(checked)
            ConsentType.USE_PERSONAL_DATA -> binding.dataProcessingSwitch.setChecked(checked)
            else -> {}
        }
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        // Cleared after super so that any cleanup in the base class can still use the views.
        _binding = null
    }


    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        // With value null, results that arrive after detach are discarded by the presenter's
        // value? calls.
        dataProtectionPresenter.value = null
    }
}
