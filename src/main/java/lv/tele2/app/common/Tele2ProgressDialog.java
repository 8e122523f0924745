/*
 * Shows a progress dialog that cannot be cancelled. Building the dialog displays it at once;
 * onCreate then inflates the layout, binds the title view and reveals a title only when a positive
 * string resource id is held.
 */
package lv.tele2.app.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

public class Tele2ProgressDialog extends Dialog {
    @BindView(R.id.title) Tele2TextView titleView;

    private int titleResId;

    public Tele2ProgressDialog(Context context) {
        super(context, R.style.Tele2ProgressAccentDialogTheme);
        // show() runs onCreate, so the dialog is already on screen when the constructor returns.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tele2_progress_dialog);
        // Binding must come after setContentView, because the title view is looked up in the
        // layout that call inflates.
        ButterKnife.bind(this, this);

        if (titleResId > 0) {
            titleView.setTextRes(titleResId);
            titleView.setVisibility(View.VISIBLE);
        }
        // With cancelling turned off, the back key and outside touches leave the dialog open, so
        // the code that created it must dismiss it.
        setCancelable(false);
    }
}
