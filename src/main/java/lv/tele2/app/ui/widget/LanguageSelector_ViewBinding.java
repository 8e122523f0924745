/*
 * Binding that ButterKnife uses for LanguageSelector. It assigns languageView and routes clicks on
 * languageContainer to onLanguageClick through a DebouncingOnClickListener, which ignores repeat
 * clicks until the main thread has handled the first.
 */
package lv.tele2.app.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.npdconcept.android.tele2.postpaid.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanguageSelector_ViewBinding implements Unbinder {
    private LanguageSelector target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View clickView;

    public LanguageSelector_ViewBinding(LanguageSelector target, View source) {
        this.target = target;

        target.languageView = Utils.findRequiredViewAsType(source, R.id.languageView, "field 'languageView'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.languageContainer, "method 'onLanguageClick'");
        clickView.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onLanguageClick(view);
                }
            }
        );
    }

    @Override
    public void unbind() {
        LanguageSelector target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.languageView = null;

        // Removing the listener stops taps from reaching a target whose fields have already been
        // cleared.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
