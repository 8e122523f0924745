package lv.tele2.app.main.overview.credit;

import android.app.Dialog;

/**
 * Dialog that hosts the wheel picker bound by WheelSpinnerDialog_ViewBinding.
 */
public class WheelSpinnerDialog extends Dialog {
    protected WheelSpinnerDialog() {
        super(null);
    }
}
