/*
 * Shows a modal order agreement for a smart TV plan, full screen width over a transparent window
 * background. create builds the dialog and sets the plan data, button layout and confirm callback.
 * onCreate then inflates the view binding and calls bindViews, which picks the visible buttons and
 * fills in the plan texts. Both confirming buttons run the callback before dismissing, while
 * cancel and close only dismiss.
 */
package smarttv.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.AgreementDialogBinding2
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.smarttv.SmartTvBindingInfo

class SmartTvOrderDialog private constructor(ctx: Context) : Dialog(ctx) {

    /**
     * These three fields must be set before the dialog is shown, which create does; reading one
     * that is unset throws.
     */
    lateinit var planBinding: SmartTvBindingInfo
    lateinit var buttonConfig: ButtonConfig
    lateinit var onConfirmClicked: () -> Unit
    private var binding: AgreementDialogBinding2? = null
    /**
     * Throws if used before onCreate has inflated the binding.
     */
    private val requireBinding get() = binding!!

    private fun bindViews() {
        // With ACKNOWLEDGE only the acknowledge button shows. With CONFIRM_AND_CANCEL it is
        // hidden, and proceed, relabelled as the order button, shows along with cancel.
        requireBinding.buttonAcknowledge.isVisible = buttonConfig == ButtonConfig.ACKNOWLEDGE

        when (buttonConfig) {
            ButtonConfig.CONFIRM_AND_CANCEL -> {
                requireBinding.buttonProceed.apply {
                    text = this@SmartTvOrderDialog.context.getString(R.string.go3_btn_order)
                    isVisible = true
                }

                requireBinding.buttonCancel.apply {
                    isVisible = true
                }
            }
            ButtonConfig.ACKNOWLEDGE -> {
                requireBinding.buttonProceed.isVisible = false
                requireBinding.buttonCancel.isVisible = false
            }
        }

        // Listeners go on all four buttons whatever the config; hidden ones simply cannot be
        // clicked.
        requireBinding.buttonCancel.setOnClickListener { onCloseClick() }
        requireBinding.buttonClose.setOnClickListener { onDismissClick() }
        requireBinding.buttonProceed.setOnClickListener { onConfirmClick() }
        requireBinding.buttonAcknowledge.setOnClickListener { onProceedClick() }

        binding.apply {
            this?.textPlanTitle?.text = planBinding.planTitle
            this?.textPlanCost?.text = planBinding.planPriceText
            this?.textPenaltyCost?.text = planBinding.penaltyPriceText
            this?.textContractEnd?.text = planBinding.contractEndDate
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    private fun onDismissClick() {
        dismiss()
    }

    private fun onConfirmClick() {
        onConfirmClicked()
        dismiss()
    }

    private fun onProceedClick() {
        onConfirmClicked()
        dismiss()
    }

    /**
     * The binding must exist before bindViews runs, so inflation comes first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AgreementDialogBinding2.inflate(layoutInflater)
        setContentView(requireBinding.root)

        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        bindViews()
    }

    companion object {
        fun create(
            context: Context,
            planBinding: SmartTvBindingInfo,
            buttonConfig: ButtonConfig,
            onConfirmClicked: () -> Unit
        ): SmartTvOrderDialog {
            val dialog = SmartTvOrderDialog(context)
            dialog.planBinding = planBinding
            dialog.buttonConfig = buttonConfig
            dialog.onConfirmClicked = onConfirmClicked
            return dialog
        }
    }
}
