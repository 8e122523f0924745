/*
 * Supplies the car insurance intro screen to its titled base view. It inflates the content from
 * the binding, keeps that binding, returns the car insurance title and provides no progress
 * dialog.
 */
package lv.tele2.app.menu.services.carinsurance.intro

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CarInsuranceIntoBinding
import app.events2.ProgressDialog
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.base.BaseTitleView

class CarInsuranceIntroView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseTitleView(context, attrs, defStyleAttr) {

    /**
     * Set only when createContentView runs; reading it earlier throws.
     */
    lateinit var binding: CarInsuranceIntoBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = CarInsuranceIntoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTele2ProgressDialog(): ProgressDialog? = null

    override fun getTitle(): String = getString(R.string.car_insurance)
}
