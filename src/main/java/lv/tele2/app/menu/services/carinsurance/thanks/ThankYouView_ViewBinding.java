/*
 * Finds the title, message and close button views by id in the source view and stores them in
 * ThankYouView, failing with an exception if one is missing or of another type. unbind clears
 * them.
 */
package lv.tele2.app.menu.services.carinsurance.thanks;

import android.view.View;

import butterknife.internal.Utils;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.base.BaseTitleView_ViewBinding;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;

public class ThankYouView_ViewBinding extends BaseTitleView_ViewBinding {
    private ThankYouView target;

    public ThankYouView_ViewBinding(ThankYouView target, View source) {
        super(target, source);

        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'titleView'", Tele2TextView.class);
        target.messageView = Utils.findRequiredViewAsType(source,
                com.npdconcept.android.tele2.postpaid.R.id.message,
                "field 'messageView'", Tele2TextView.class);
        target.closeButton = Utils.findRequiredViewAsType(source,
                com.npdconcept.android.tele2.postpaid.R.id.thanks_close,
                "field 'closeButton'", Tele2Button.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice.
        ThankYouView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleView = null;
        target.messageView = null;
        target.closeButton = null;

        // The base binding is unbound only after this class's fields are cleared.
        super.unbind();
    }
}
