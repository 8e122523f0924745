package app.formfields;

import lf.b_2;
import lf.c_2;
import lv.tele2.app.ui.BarcodeScanActivity;

/**
 * Passes each result given to b on to BarcodeScanActivity.finishWithBarcode, with the activity
 * supplied at construction.
 */
public final class BarcodeScanResultHandler implements b_2 {
    public final BarcodeScanActivity activity;

    public BarcodeScanResultHandler(BarcodeScanActivity barcodeScanActivity) {
        this.activity = barcodeScanActivity;
    }

    @Override
    public final void b(c_2 result) {
        BarcodeScanActivity.finishWithBarcode(this.activity, result);
    }
}
