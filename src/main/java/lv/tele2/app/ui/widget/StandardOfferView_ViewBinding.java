/*
 * Binding for StandardOfferView whose constructor looks up the required apply_standard_kasko view
 * in the source view as a TextView; findRequiredViewAsType throws if that view is missing or of
 * another type.
 */
package lv.tele2.app.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class StandardOfferView_ViewBinding implements Unbinder {
    public StandardOfferView_ViewBinding(StandardOfferView target, View source) {
        TextView applyStandardKaskoButton = Utils.findRequiredViewAsType(source, R.id.apply_standard_kasko, "field 'applyStandartKaskoButton'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
