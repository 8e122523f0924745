/*
 * Shows one price-plan entry as the view that an injected presenter drives. On attach to a window
 * it hands itself to the presenter and starts it, and on detach it hands the presenter null. In
 * edit mode, injection and both of these steps are skipped. The presenter fills the subtitle view
 * and currentPriceView, and shows the oldPriceView through setSubtitle, which clear hides again.
 * The title's measured height becomes the price container's minimum height.
 */
package lv.tele2.app.ui.currentplan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.npdconcept.android.tele2.postpaid.R
import javax.inject.Inject
import lv.tele2.app.Tele2App
import lv.tele2.app.entities.plan.BtActivePricePlan
import lv.tele2.app.ui.widget.AppTextView
import lv.tele2.app.ui.widget.Tele2TextView
import app.contract.password.CurrentPlanPresenter
import app.contract.password.PlanItemView

class CurrentPlanItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PlanItemView {

    @Inject
    lateinit var currentPlanItemPresenter: CurrentPlanPresenter
    var currentActivePricePlan: BtActivePricePlan? = null
    private var rootView: View

    init {
        if (!isInEditMode) {
            Tele2App.getAppComponent(context).inject(this)
        }
        // The layout comes from index 0 of the styleable and falls back to
        // controller_current_plan_item. The typed array is recycled in finally even if inflation
        // throws.
        val ta =
            getContext().theme.obtainStyledAttributes(attrs, R.styleable.CurrentPlanItemViewStyleable, 0, 0)
        try {
            val layout =
                ta.getResourceId(
                    0,
                    R.layout.controller_current_plan_item
                )
            // Inflating with this as the root attaches the layout and returns the root, so
            // rootView is this view itself.
            rootView = View.inflate(getContext(), layout, this)
        } finally {
            ta.recycle()
        }
    }

    override fun clear() {
        rootView.findViewById<AppTextView>(R.id.oldPriceView).visibility = View.GONE
    }

    override fun setTitle(text: String) {
        rootView.findViewById<Tele2TextView>(R.id.subTitleView).apply {
            this.text = text

            // set min price container height for all price containers
            // according to subscription title height
            post {
                setPriceContainerMinHeight(height)
            }
        }
    }

    override fun setSubtitle(text: String) {
        rootView.findViewById<AppTextView>(R.id.oldPriceView).apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    override fun setDescription(text: String) {
        rootView.findViewById<AppCompatTextView>(R.id.currentPriceView).text = text
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
        currentPlanItemPresenter.setValue(this)
        currentPlanItemPresenter.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) {
            return
        }
        currentPlanItemPresenter.setValue(null)
    }

    override fun setData(currentActivePricePlan: BtActivePricePlan) {
        this.currentActivePricePlan = currentActivePricePlan
    }

    /**
     * Sets minimum height for bottom price container
     */
    fun setPriceContainerMinHeight(minHeight: Int) {
        val planSelectedPriceContainer =
            rootView.findViewById<LinearLayout>(R.id.priceContainer)
        // A layout chosen through the styleable may lack priceContainer, so a null lookup is
        // skipped.
        planSelectedPriceContainer?.let { it.minimumHeight = minHeight }
    }
}
