/*
 * Assigns CreditLimitItem.ViewHolder's text field from the textCreditLimitValue view, which must
 * be a Tele2TextView or Utils throws. unbind nulls it once; a second call throws
 * IllegalStateException.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class CreditLimitItem$ViewHolder_ViewBinding implements Unbinder {

    private CreditLimitItem.ViewHolder target;

    public CreditLimitItem$ViewHolder_ViewBinding(CreditLimitItem.ViewHolder target, View source) {
        this.target = target;

        target.textCreditLimitValue = Utils.findRequiredViewAsType(source, R.id.textCreditLimitValue, "field 'textCreditLimitValue'", Tele2TextView.class);
    }

    @Override
    public void unbind() {
        CreditLimitItem.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field so the repeated-unbind check works.
        this.target = null;

        target.textCreditLimitValue = null;
    }
}
