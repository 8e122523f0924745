package lv.tele2.app.main.overview.credit;

import android.app.Dialog;

/**
 * Dialog that hosts the credit range spinner bound by SpinnerAlert_ViewBinding.
 */
public class SpinnerAlert extends Dialog {
    protected SpinnerAlert() {
        super(null);
    }
}
