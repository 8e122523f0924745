/*
 * Binds and unbinds the ImageView of a BankListAdapter.ViewHolder. The constructor finds
 * R.id.image in the given view and fails if it is absent or not an ImageView. unbind clears the
 * field, and a second call throws IllegalStateException.
 */
package lv.tele2.app.main.bills.bank.banklist;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class BankListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BankListAdapter.ViewHolder target;

    public BankListAdapter$ViewHolder_ViewBinding(BankListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        BankListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
