/*
 * Shows a confirmation dialog for ordering a plan, with its name, price and binding penalty text.
 * Instances come only from create, which assigns planBinding and onConfirmClicked right after
 * construction; onCreate reads planBinding, so showing a dialog built any other way would fail on
 * the uninitialized lateinit. The change button invokes the callback and then dismisses; the
 * cancel and close buttons only dismiss.
 */
package app.evlaren

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.binding.AgreementDialogBinding

/**
 * Dialog widok informujący o konsekwencjach wiązania się nowym planem.
 *
 */
class PlanConfirmDialog private constructor(
    context: Context,
) : Dialog(context) {

    /**
     * Inflated lazily, on first access in onCreate.
     */
    private val dialogdigest: AgreementDialogBinding by lazy { AgreementDialogBinding.inflate(layoutInflater) }

    lateinit var planBinding: PlanBindingDetails
    lateinit var onConfirmClicked: () -> Unit


    /**
     * Zamknij dialog anulujący.
     */
    private fun onCloseClicked(view: View) = dismiss()

    /**
     * Zamknij dialog wybrania pakietu.
     */
    private fun onDismissClicked(view: View) = dismiss()

    /**
     * Potwierdź wybor nowej usługi.
     */
    private fun onConfirmClick(view: View) {
        // The callback runs before dismiss, so it sees the dialog still showing.
        onConfirmClicked()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(dialogdigest.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Stretch the window to full width while its height follows the content.
        window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        with(dialogdigest) {
            cancelButton.setOnClickListener(::onCloseClicked)
            closeButton.setOnClickListener(::onDismissClicked)
            changePlanButton.setOnClickListener(::onConfirmClick)

            planTitle.text = planBinding.name
            planCost.text = planBinding.priceText
            penaltyCost.text = planBinding.bindingPenaltyText
        }
    }


    companion object {

        /**
         * Stwórz instancje dialogu informującego o karach za wiązanie się nowym pakietem.
         */
        fun create(
            context: Context,
            planBinding: PlanBindingDetails,
            onConfirmClicked: () -> Unit,
        ) = PlanConfirmDialog(context).apply {
            this.planBinding = planBinding
            this.onConfirmClicked = onConfirmClicked
        }
    }
}
