/*
 * Shows the customer's current invoice delivery method and lets them open the billing change
 * screen. createView inflates the binding and injects the presenter. Attaching and detaching hand
 * this view to the presenter, which loads data and then calls back into showSelectedType, or into
 * showSavedState after a failure. The binding exists only between createView and onViewDestroyed.
 */
package app.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.base.BaseController
import app.binding.InvoiceDeliveryBinding
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.utils.AnalyticsTracker
import lv.tele2.app.utils.RouterFactory

class InvoiceDeliveryFragment : BaseController(), DeliveryView {

    @Inject
    lateinit var presenter: InvoiceDeliveryPresenter2

    private var binding: InvoiceDeliveryBinding? = null
    /**
     * Throws if read before createView or after onViewDestroyed has nulled the binding, so only
     * code running while the view exists may use it.
     */
    private val safeBinding
        get() = binding!!

    // region ======================================= Base
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = InvoiceDeliveryBinding.inflate(inflater)
        // Injection has to finish here because onViewAttached is the first place that uses
        // presenter.
        Tele2App.getAppComponent(activity).inject(this)
        return safeBinding.root
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
        // Attaching starts a new load each time, so every reattach refreshes the shown delivery
        // type.
        presenter.attachView(this)
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        presenter.detachView()
    }

    override fun onViewDestroyed(view: View) {
        super.onViewDestroyed(view)
        binding = null
    }

    // endregion

    // region ======================================= DeliveryView
    override fun showSelectedType(data: InvoiceDeliveryItem, analyticsEvent: String) {
        with(safeBinding) {
            imageDeliveryType.setImageDrawable(
                ResourcesCompat.getDrawable(resources!!, data.iconRes, activity?.theme)
            )
            textReceiveType.text = data.title
            textReceiveLocation.text = data.receiveLocation
            textServiceFee.visibility = when (data.hasServiceFee) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // The click carries the analytics event the presenter chose for the current type, so
            // the logged event names the method the change started from.
            buttonChange.setOnClickListener { onChangeBillingClicked(analyticsEvent, this@InvoiceDeliveryFragment, it) }
        }
    }

    override fun showSavedState() {
        // If the view is already gone nothing is scheduled; otherwise the router is asked to
        // rebind two seconds later.
        view?.postDelayed({ runDelayedRefresh(this) }, 2000L)
    }
    // endregion

    // region ======================================= Listeners
    private fun onChangeBillingClicked(analyticsEvent: String, fragment: InvoiceDeliveryFragment, view: View) {
        AnalyticsTracker.logEventWithLabel(
            analyticsEvent,
            fragment.getString(R.string.analytics_category_change_billing),
            fragment.getString(R.string.analytics_label_sales_cta)
        )
        router.pushController(RouterFactory.createStackedRouter(ChangeBillingScreen()))
    }
    // endregion

    private fun runDelayedRefresh(fragment: InvoiceDeliveryFragment) {
        fragment.router.rebindIfNeeded()
    }
}
