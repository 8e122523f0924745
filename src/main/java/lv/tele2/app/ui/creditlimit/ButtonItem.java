/*
 * List item for FlexibleAdapter that shows a single button, visible only while the item is marked
 * selected, and forwards clicks on it to the ClickListener given at construction. Selection is
 * only stored; the view changes on the next bind.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.ui.widget.Tele2Button;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import eu.davidea.viewholders.FlexibleViewHolder;

public class ButtonItem extends AbstractFlexibleItem<ButtonItem.ViewHolder> {

    /**
     * Starts false, so the button stays hidden until setSelected(true) is followed by a rebind.
     */
    private boolean selected = false;

    private final ClickListener callback;

    public ButtonItem(ClickListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.credit_button;
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality makes every instance distinct to the adapter, even two built with the
        // same callback.
        return this == o;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.button.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Reassigned on every bind, so a recycled holder always calls this item's callback.
        holder.button.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        callback.onClick();
    }

    @Override
    public ViewHolder createViewHolder(View v, FlexibleAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.buttonSaveCredit)
        Tele2Button button;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);
        }
    }

    interface ClickListener {
        void onClick();
    }
}
