/*
 * ButterKnife Unbinder for MasterKaskoItem$ViewHolder whose constructor looks up the kasko_item
 * view, expected to be a KaskoItemView, in the source view.
 */
package lv.tele2.app.menu.services.carinsurance.kasko;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.KaskoItemView;

import butterknife.internal.Utils;

public class MasterKaskoItem$ViewHolder_ViewBinding implements Unbinder {

    public MasterKaskoItem$ViewHolder_ViewBinding(MasterKaskoItem$ViewHolder target, View source) {
        // Throws, naming field kaskoItemView, when the id is missing or the view is of another
        // type.
        KaskoItemView kaskoItemView = Utils.findRequiredViewAsType(source, R.id.kasko_item, "field 'kaskoItemView'", KaskoItemView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
