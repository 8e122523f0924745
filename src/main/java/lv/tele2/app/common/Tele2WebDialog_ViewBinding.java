package lv.tele2.app.common;

import android.view.View;

import butterknife.internal.Utils;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

public class Tele2WebDialog_ViewBinding extends Tele2Dialog_ViewBinding {

    /**
     * Looks up R.id.html_content as a Tele2TextView after the base class has done its own lookups.
     */
    public Tele2WebDialog_ViewBinding(Tele2WebDialog target, View view) {
        super(target, view);

        Tele2TextView htmlContentView = Utils.findRequiredViewAsType(view, R.id.html_content, "field 'htmlContentView'", Tele2TextView.class);
        // The dialog has no field to hold the view, so binding always fails here
        throw null;
    }

    /**
     * Always throws when called.
     */
    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
