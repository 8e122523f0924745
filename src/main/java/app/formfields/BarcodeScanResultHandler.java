package app.formfields;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import lv.tele2.app.ui.BarcodeScanActivity;

/**
 * Passes each result given to barcodeResult on to BarcodeScanActivity.finishWithBarcode, with the activity
 * supplied at construction.
 */
public final class BarcodeScanResultHandler implements BarcodeCallback {
    public final BarcodeScanActivity activity;

    public BarcodeScanResultHandler(BarcodeScanActivity barcodeScanActivity) {
        this.activity = barcodeScanActivity;
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        BarcodeScanActivity.finishWithBarcode(this.activity, result);
    }
}
