/*
 * List item for FlexibleAdapter that shows a label from StringResources followed by the credit
 * limit as a whole number, with the text measured through PrecomputedTextCompat on its default
 * background executor. The limit is stored by setCreditLimit and reaches the view only on the next
 * bind; onViewAttached rebinds each time the row is attached, so a newly set value shows up then.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;

import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.math.BigDecimal;
import java.util.List;

import app.language.LanguageManager;
import app.language.StringResources;

import lv.tele2.app.ui.widget.Tele2TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import eu.davidea.viewholders.FlexibleViewHolder;

public class CreditLimitItem extends AbstractFlexibleItem<CreditLimitItem.ViewHolder> {

    private StringResources stringProvider;

    private BigDecimal creditLimit;

    public CreditLimitItem(StringResources stringProvider) {
        this.stringProvider = stringProvider;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.credit_limit;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Until a limit is set the view keeps whatever text it already had, which may be a
        // recycled row's.
        if (creditLimit != null) {
            // longValue drops the fraction: a label of Limit and a value of 150.75 give Limit 150,
            // formatted with the current app locale.
            String limitText = String.format(LanguageManager.getCurrentLocale(), "%s %d", stringProvider.getString(R.string.credit_limit_value), creditLimit.longValue());

            holder.textCreditLimitValue.setTextFuture(androidx.core.text.PrecomputedTextCompat.getTextFuture(limitText, TextViewCompat.getTextMetricsParams(holder.textCreditLimitValue), null));
        }
    }

    @Override
    public ViewHolder createViewHolder(View v, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public void onViewAttached(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position) {
        // Passes null payloads, which bindViewHolder ignores.
        bindViewHolder(adapter, holder, position, null);
    }

    public void setCreditLimit(BigDecimal value) {
        this.creditLimit = value;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.textCreditLimitValue)
        Tele2TextView textCreditLimitValue;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);
        }
    }
}
