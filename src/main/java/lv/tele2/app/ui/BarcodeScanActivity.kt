/*
 * Shows a live camera barcode view that decodes one code and hands its text back to the calling
 * screen. onCreate inflates the binding and configures the view, onResume and onPause start and
 * stop the camera, and onDestroy drops the binding. finishWithBarcode packs the decoded text as an
 * OK result, and the back button returns a cancelled result.
 */
package lv.tele2.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import mvp.BaseActivity
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.ScanOptions
import app.binding.BarcodeScannerBinding
import app.formfields.BarcodeScanResultHandler
import lv.tele2.app.Tele2App

class BarcodeScanActivity : BaseActivity() {

    private var _binding: BarcodeScannerBinding? = null

    companion object {
        /**
         * Returns the decoded text under "key_barcode_text" and finishes the activity.
         */
        @JvmStatic
        fun finishWithBarcode(activity: BarcodeScanActivity, result: BarcodeResult) {
            val data = Intent()
            data.putExtra("key_barcode_text", result.text)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }

    override fun injectDependencies() = Tele2App.getAppComponent(this).inject(this)

    /**
     * Throws IllegalStateException if read before onCreate inflates the layout or after onDestroy
     * clears it.
     */
    private val binding get() = checkNotNull(_binding)

    private fun setUpBarcodeView() {
        binding.barcodeView.setDecoderFactory(DefaultDecoderFactory())
        binding.barcodeView.viewFinder.visibility = View.VISIBLE

        val integrator = ScanOptions()
        integrator.setPrompt("")
        // Camera id 0 selects the device's first camera.
        integrator.setCameraId(0)

        // The intent is never started; it only carries the ScanOptions settings into
        // initializeFromIntent.
        val intent = integrator.createScanIntent(this)
        binding.barcodeView.initializeFromIntent(intent)
        // decodeSingle stops decoding after the first barcode is delivered to the handler.
        binding.barcodeView.decodeSingle(BarcodeScanResultHandler(this))

        binding.buttonBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = BarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpBarcodeView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared after super so the view hierarchy is not held past the activity's lifetime.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }
}
