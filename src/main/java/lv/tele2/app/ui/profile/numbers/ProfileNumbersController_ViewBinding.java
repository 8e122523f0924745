/*
 * Resolves the number list, toolbar and info block from the numbers screen layout into
 * ProfileNumbersController's fields, and clears them on unbind. The list is found under id
 * number_list and the info block under infoBlock, so those field names differ from their ids.
 */
package lv.tele2.app.ui.profile.numbers;

import android.view.View;

import bindings.ViewUtils;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.RecyclerEmptyView;

public class ProfileNumbersController_ViewBinding implements Unbinder {
    private ProfileNumbersController target;

    public ProfileNumbersController_ViewBinding(ProfileNumbersController target, View source) {
        this.target = target;

        target.recyclerEmptyView = ViewUtils.findRequiredViewAsType(source, R.id.number_list, "field 'recyclerEmptyView'", RecyclerEmptyView.class);
        target.tele2Toolbar = ViewUtils.findRequiredViewAsType(source, R.id.tele2Toolbar, "field 'tele2Toolbar'", Tele2Toolbar.class);
        target.infoBlockView = ViewUtils.findRequiredViewAsType(source, R.id.infoBlock, "field 'infoBlockView'", InfoBlockView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared before the fields are nulled.
        ProfileNumbersController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerEmptyView = null;
        target.tele2Toolbar = null;
        target.infoBlockView = null;
    }
}
