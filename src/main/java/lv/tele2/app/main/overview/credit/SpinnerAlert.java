/*
 * A plain dialog subclass whose constructor only passes its context to Dialog.
 */
package lv.tele2.app.main.overview.credit;

import android.app.Dialog;
import android.content.Context;

public class SpinnerAlert extends Dialog {
    protected SpinnerAlert(Context context) {
        super(context);
    }
}
