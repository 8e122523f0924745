/*
 * Butter Knife binding class for TitleTopBar. Its constructor requires a Tele2TextView with id
 * title inside the source view; the quoted field name is what findRequiredViewAsType reports when
 * the view is missing.
 */
package lv.tele2.app.ui.widget;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

public class TitleTopBar_ViewBinding implements Unbinder {

    public TitleTopBar_ViewBinding(TitleTopBar target, View source) {
        Tele2TextView view;
        view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Tele2TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
