/*
 * ButterKnife binding for TakePhotoSuggestionsDialog under the Unbinder contract: the constructor
 * looks up the view with id next in the source view and expects it to be a Tele2Button.
 */
package lv.tele2.app.menu.services.carinsurance.dialogs;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;

import butterknife.internal.Utils;

public class TakePhotoSuggestionsDialog_ViewBinding implements Unbinder {
    public TakePhotoSuggestionsDialog_ViewBinding(TakePhotoSuggestionsDialog target, View source) {
        // Utils.findRequiredViewAsType throws when no view has this id or the view is not a
        // Tele2Button, and names field nextButton in its message.
        Tele2Button nextButton = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextButton'", Tele2Button.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
