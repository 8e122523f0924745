/*
 * One selectable row under an expandable list item: it shows its value through the subclass's
 * bindTitle, in bold when selected and regular otherwise, and reports a tap on its container to
 * the SelectionListener with its value. ExpandableItem creates these rows and marks selection
 * through setSelected; the font changes only on the next bind.
 */
package lv.tele2.app.ui.creditlimit;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.ui.widget.Tele2TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class ExpandableSubItem<T> extends AbstractFlexibleItem<ExpandableSubItem.ViewHolder> {

    /**
     * The value is both what the row displays and what a tap reports.
     */
    T value;

    SelectionListener<T> listener;

    private boolean selected = false;

    public ExpandableSubItem(T value, SelectionListener<T> listener) {
        this.value = value;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.credit_dropdown_item;
    }

    @Override
    public boolean equals(Object o) {
        // Compares values by reference, while ExpandableItem.setSelectedValue uses equals; two
        // rows holding distinct but equal strings are unequal here.
        return o instanceof ExpandableSubItem && ((ExpandableSubItem) o).value == value;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        bindTitle(holder.title, value);

        // Both branches set a font so a recycled row never keeps the previous row's weight.
        if (selected) {
            holder.title.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(holder.title.getContext(), R.font.tele2slab_bold));
        } else {
            holder.title.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(holder.title.getContext(), R.font.tele2slab_regular));
        }

        holder.container.setOnClickListener(this::onItemClick);
    }

    @Override
    public ViewHolder createViewHolder(View v, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(v, adapter);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private void onItemClick(View view) {
        // Hands the row's own value back; which value becomes selected is up to the listener.
        listener.onSelected(value);
    }

    abstract void bindTitle(Tele2TextView textView, T value);

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.container)
        ConstraintLayout container;

        /**
         * The id comes from the app's R class, so the row layout's title view must
         * carry that same id.
         */
        @BindView(com.npdconcept.android.tele2.postpaid.R.id.title)
        Tele2TextView title;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);
        }
    }

    interface SelectionListener<T> {
        void onSelected(T value);
    }
}
