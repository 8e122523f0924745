/*
 * Fills WarningTypeInfoItem.ViewHolder's text field by looking up its required view id under the
 * given root. The lookup fails if the view is missing or of the wrong type. unbind clears the
 * field and may run only once.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class WarningTypeInfoItem$ViewHolder_ViewBinding implements Unbinder {
    private WarningTypeInfoItem.ViewHolder target;

    public WarningTypeInfoItem$ViewHolder_ViewBinding(WarningTypeInfoItem.ViewHolder target, View source) {
        this.target = target;

        target.textWarningTypeInfo = Utils.findRequiredViewAsType(source, R.id.textWarningTypeInfo, "field 'textWarningTypeInfo'", Tele2TextView.class);
    }

    @Override
    public void unbind() {
        WarningTypeInfoItem.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textWarningTypeInfo = null;
    }
}
