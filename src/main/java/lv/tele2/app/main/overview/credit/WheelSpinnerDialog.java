/*
 * A plain dialog subclass whose constructor hands its context straight to Dialog.
 */
package lv.tele2.app.main.overview.credit;

import android.app.Dialog;
import android.content.Context;

public class WheelSpinnerDialog extends Dialog {
    protected WheelSpinnerDialog(Context context) {
        super(context);
    }
}
