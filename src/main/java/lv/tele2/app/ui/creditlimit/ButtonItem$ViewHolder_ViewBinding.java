/*
 * Assigns ButtonItem.ViewHolder's button from the buttonSaveCredit view, throwing if it is absent
 * or not a Tele2Button; unbind nulls it and throws on a second call.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;

import butterknife.internal.Utils;

public class ButtonItem$ViewHolder_ViewBinding implements Unbinder {

    private ButtonItem.ViewHolder target;

    public ButtonItem$ViewHolder_ViewBinding(ButtonItem.ViewHolder target, View source) {
        this.target = target;

        target.button = Utils.findRequiredViewAsType(source, R.id.buttonSaveCredit, "field 'button'", Tele2Button.class);
    }

    @Override
    public void unbind() {
        ButtonItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets a repeated unbind be detected.
        this.target = null;

        target.button = null;
    }
}
