/*
 * Dialog subclass with a single protected constructor that passes null to Dialog.
 */
package lv.tele2.app.menu.services.carinsurance.dialogs;

import android.app.Dialog;

public class TakePhotoSuggestionsDialog extends Dialog {
    protected TakePhotoSuggestionsDialog() {
        super(null);
    }
}
