/*
 * ButterKnife binding for ErrorView. After the base class binds its own views, the constructor
 * fills ErrorView's five view fields from the source view. unbind clears those fields before
 * letting the base class clear its own.
 */
package lv.tele2.app.menu.services.carinsurance.error;

import android.view.View;
import android.widget.ImageView;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.base.BaseTitleView_ViewBinding;
import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class ErrorView_ViewBinding extends BaseTitleView_ViewBinding {
    /**
     * Holds the view until unbind and is null afterwards, which marks the binding as cleared.
     */
    private ErrorView target;

    public ErrorView_ViewBinding(ErrorView target, View source) {
        super(target, source);
        this.target = target;
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", Tele2TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.header, "field 'titleView'", Tele2TextView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", Tele2TextView.class);
        target.detailMessageView = Utils.findRequiredViewAsType(source, R.id.detail_message, "field 'detailMessageView'", Tele2TextView.class);
        target.expandIndicatorIcon = Utils.findRequiredViewAsType(source, R.id.expand_indicator, "field 'expandIndicatorIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ErrorView target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.close = null;
        target.titleView = null;
        target.messageView = null;
        target.detailMessageView = null;
        target.expandIndicatorIcon = null;
        super.unbind();
    }
}
