/*
 * Finds the title and subtitle text views of an account row when constructed;
 * findRequiredViewAsType fails if either id is missing or has the wrong type. unbind releases both
 * fields. A second unbind throws IllegalStateException because the first one clears the target
 * reference.
 */
package lv.tele2.app.auth.accountselection;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

public class AccountSelectionItem$ViewHolder_ViewBinding implements Unbinder {
    private AccountSelectionItem.ViewHolder target;

    public AccountSelectionItem$ViewHolder_ViewBinding(AccountSelectionItem.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Tele2TextView.class);
        // Uses the fully qualified R class for the subtitle id, which is the same R class as the
        // import.
        target.subTitle = Utils.findRequiredViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.subtitle, "field 'subTitle'",
                Tele2TextView.class);
    }

    @Override
    public void unbind() {
        AccountSelectionItem.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.subTitle = null;
    }
}
