/*
 * List row for one selectable warning type string, shown by a flexible adapter. The adapter
 * inflates the layout this item names, asks the item to create a holder whose fields are filled by
 * view binding, then calls bindViewHolder. That method reads the adapter's selection state for the
 * row's position to mark the row activated and to show or hide the check mark.
 */
package lv.tele2.app.main.overview.credit.listselector;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.ui.widget.Tele2TextView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import eu.davidea.viewholders.FlexibleViewHolder;

public class WarnTypeItem extends AbstractFlexibleItem<WarnTypeItem.ViewHolder> {
    private final String title;

    public WarnTypeItem(String str) {
        this.title = str;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_warn_type;
    }

    /**
     * Two items are equal when their titles match, so the adapter treats rows with the same text
     * as the same item.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof WarnTypeItem) && ((WarnTypeItem) obj).title.equals(this.title);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> list) {
        holder.itemView.setActivated(adapter.isSelected(position));
        holder.titleView.setText(this.title);
        // INVISIBLE rather than GONE keeps the indicator's layout space in both the selected and
        // the unselected state.
        holder.checkIndicatorView.setVisibility(adapter.isSelected(position) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.check_indicator)
        ImageView checkIndicatorView;
        @BindView(R.id.title)
        Tele2TextView titleView;

        public ViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
