/*
 * Butter Knife binding that fills TopNotification's text, close and container fields from the
 * source view and clears them on unbind. The constructor keeps the target so that unbind can null
 * those fields. Every lookup is required, so a missing id fails when binding rather than later.
 */
package lv.tele2.app.ui.widget;

import android.view.View;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

public class TopNotification_ViewBinding implements Unbinder {

    private TopNotification target;

    public TopNotification_ViewBinding(TopNotification target, View source) {
        this.target = target;

        target.textView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", Tele2TextView.class);
        target.closeButton = butterknife.internal.Utils.findRequiredView(source, com.npdconcept.android.tele2.postpaid.R.id.close, "field 'closeButton'");
        target.container = butterknife.internal.Utils.findRequiredView(source, com.npdconcept.android.tele2.postpaid.R.id.notification_container, "field 'container'");
    }

    @Override
    public void unbind() {
        TopNotification target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        target.textView = null;
        target.closeButton = null;
        target.container = null;
    }
}
