/*
 * Shows a bottom sheet with three device insurance actions and a close button. The companion
 * factory builds the dialog and stores one callback for each action. onCreate then inflates the
 * sheet layout and wires each button to a handler that runs its callback, if one is set, and then
 * dismisses the sheet. Showing the sheet widens its window to the full width.
 */
package app.insurance3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import app.binding.InsuranceSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.npdconcept.android.tele2.postpaid.R

internal class DeviceActionDialog(context: Context) : BottomSheetDialog(
    context,
    R.style.AppBottomSheetDialog_Theme
) {

    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws.
     */
    private lateinit var binding: InsuranceSheetBinding
    /**
     * These callbacks stay null when the dialog is built with the plain constructor instead of
     * Factory.create, and the matching buttons then only dismiss the sheet.
     */
    private var onBrokenDeviceClick: (() -> Unit)? = null
    private var onStolenDeviceClick: (() -> Unit)? = null
    private var onCancelPlanClick: (() -> Unit)? = null

    companion object Factory {
        fun create(
            context: Context,
            onBrokenDeviceClick: () -> Unit,
            onStolenDeviceClick: () -> Unit,
            onCancelPlanClick: () -> Unit
        ): DeviceActionDialog {
            return DeviceActionDialog(context).apply {
                this.onBrokenDeviceClick = onBrokenDeviceClick
                this.onStolenDeviceClick = onStolenDeviceClick
                this.onCancelPlanClick = onCancelPlanClick
            }
        }
    }

    private fun handleCloseClick(view: View) {
        dismiss()
    }

    /**
     * The callback runs before dismiss, so it fires while the sheet is still showing.
     */
    private fun handleBrokenDeviceClick(view: View) {
        onBrokenDeviceClick?.invoke()
        dismiss()
    }

    private fun handleStolenDeviceClick(view: View) {
        onStolenDeviceClick?.invoke()
        dismiss()
    }

    private fun handleCancelPlanClick(view: View) {
        onCancelPlanClick?.invoke()
        dismiss()
    }

    private fun bindClickListeners() {
        binding.buttonClose.setOnClickListener(this::handleCloseClick)
        binding.buttonBrokenDevice.setOnClickListener(this::handleBrokenDeviceClick)
        binding.buttonCancelSubscription.setOnClickListener(this::handleCancelPlanClick)
        binding.buttonStolenDevice.setOnClickListener(this::handleStolenDeviceClick)
    }

    /**
     * Inflation has to come before bindClickListeners, because that method reads the lateinit
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InsuranceSheetBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        bindClickListeners()
    }

    override fun show() {
        super.show()
        // Applied after super.show, this stretches the shown window to the full width while its
        // height follows the content.
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }
}
