/*
 * List row whose explanatory text depends on the stored warning type: SMS gets the SMS info
 * string, and every other value, null included, gets the cut-off text. setWarningType only stores
 * the value. The text changes the next time the row is bound or attached to the window. equals
 * uses identity, so the adapter treats each instance as a distinct row.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.entities.WarningType;
import lv.tele2.app.ui.widget.Tele2TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import eu.davidea.viewholders.FlexibleViewHolder;

public class WarningTypeInfoItem extends AbstractFlexibleItem<WarningTypeInfoItem.ViewHolder> {

    private WarningType warningType;

    @Override
    public int getLayoutRes() {
        return R.layout.credit_warning_type_info;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The cut-off text is the default. Only SMS overrides it, and a null type keeps the
        // default.
        int infoResId = R.string.spending_limit_info_cut_off;
        if (warningType != null) {
            switch (warningType) {
                case SMS:
                    infoResId = R.string.spending_limit_info_sms;
                    break;
            }
        }
        holder.textWarningTypeInfo.setTextRes(infoResId);
    }

    @Override
    public void onViewAttached(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position) {
        // Rebinds with null payloads on every attach, so a recycled or re-shown row reflects the
        // latest warning type even if it was not rebound.
        bindViewHolder(adapter, holder, position, null);
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    public void setWarningType(WarningType warningType) {
        this.warningType = warningType;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.textWarningTypeInfo)
        Tele2TextView textWarningTypeInfo;

        public ViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
            // Fills textWarningTypeInfo through the ButterKnife-generated binding, which throws if
            // the layout lacks that view.
            ButterKnife.bind(this, itemView);
        }
    }
}
