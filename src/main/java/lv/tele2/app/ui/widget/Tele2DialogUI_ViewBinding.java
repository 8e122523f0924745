/*
 * Binding that ButterKnife uses for Tele2DialogUI. Its constructor assigns contentFrame from the
 * source view and throws if that view is missing or is not a FrameLayout.
 */
package lv.tele2.app.ui.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.Utils;

public class Tele2DialogUI_ViewBinding implements Unbinder {
    private Tele2DialogUI target;

    public Tele2DialogUI_ViewBinding(Tele2DialogUI target, View source) {
        this.target = target;

        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        Tele2DialogUI target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentFrame = null;
    }
}
