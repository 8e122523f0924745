/*
 * Shows a full-width bottom sheet asking the user whether to cancel a plan. create stores the
 * callback, onCreate inflates the layout and wires the two buttons, and the confirm button runs
 * the callback before closing the sheet.
 */
package app.invoice2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.InvoiceInsuranceSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.npdconcept.android.tele2.postpaid.R

class CancelPlanBottomSheet(context: Context): BottomSheetDialog(context, R.style.AppBottomSheetDialog_Theme) {

    private lateinit var binding: InvoiceInsuranceSheetBinding
    /**
     * Set only through create; a sheet built with the constructor alone closes on confirm without
     * running anything.
     */
    private var onCancelPlanClick: (() -> Unit)? = null

    private fun bindListeners() {
        binding.buttonClose.setOnClickListener(::onCloseClick)
        binding.buttonCancelSubscription.setOnClickListener(::onConfirmClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        onCancelPlanClick?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = LayoutInflater.from(context)
        binding = InvoiceInsuranceSheetBinding.inflate(factory, null, false)
        setContentView(binding.root)

        bindListeners()
    }

    override fun show() {
        // The layout is set after super.show(), once the window is showing, so the sheet spans the
        // screen width and wraps its content height.
        super.show()
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        fun create(
            context: Context,
            onCancelPlanClick: () -> Unit
        ): CancelPlanBottomSheet =
            CancelPlanBottomSheet(context).apply {
                this.onCancelPlanClick = onCancelPlanClick
            }
    }
}
