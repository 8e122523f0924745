/*
 * Looks up AccountSelectionController's toolbar and recycler view by id when constructed;
 * findRequiredViewAsType throws if either is missing or has the wrong type. unbind sets both
 * fields to null. The controller is kept only until unbind, so calling unbind a second time throws
 * IllegalStateException.
 */
package lv.tele2.app.auth.accountselection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;

public class AccountSelectionController_ViewBinding implements Unbinder {
    private AccountSelectionController target;

    public AccountSelectionController_ViewBinding(AccountSelectionController target, View source) {
        this.target = target;


        target.tele2Toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tele2Toolbar'", Tele2Toolbar.class);

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AccountSelectionController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any second unbind call fails the null check above.
        this.target = null;


        target.tele2Toolbar = null;

        target.recyclerView = null;
    }
}
