/*
 * Shows summary items in a RecyclerView, one inflated item_summary row per item. setItems swaps
 * the list the adapter reads from. getItemCount and onBindViewHolder both read that same list, and
 * each holder puts the usage type label, the formatted euro amount, the count and the usage text
 * into its row.
 */
package lv.tele2.app.main.overview.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.entities.SummaryItem;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.utils.EuroAmountFormatter;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.SummaryViewHolder> {
    /**
     * The list starts empty, and setItems never stores null, so getItemCount can always call
     * size().
     */
    private List<SummaryItem> items = new ArrayList<>();

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attach leaves it to the RecyclerView to add the row to the parent.
        View view = inflater.inflate(R.layout.item_summary, parent, false);
        return new SummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SummaryViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Method for setting items list
     * Returns immediately if null is given as an argument
     */
    public void setItems(List<SummaryItem> items) {
        if (items == null) {
            return;
        }
        // The caller's list is kept by reference, so any later change the caller makes to it is
        // seen by this adapter.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SummaryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.summary_item) View summaryItem;
        @BindView(R.id.summary_name_text) Tele2TextView textViewName;
        @BindView(R.id.summary_price) Tele2TextView summaryPrice;
        @BindView(R.id.quantity_value) Tele2TextView quantityValue;
        @BindView(R.id.amount_value) Tele2TextView amountValue;

        SummaryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SummaryItem summaryItem) {
            // The name comes from a string resource id held by the usage type, not from free text.
            textViewName.setTextRes(summaryItem.getUsageType().getStringId());
            // The amount goes through the shared euro formatter, so every row uses the same
            // currency format.
            summaryPrice.setText(EuroAmountFormatter.INSTANCE.formatEuro(summaryItem.getAmount()));
            // The count is an int, so it is turned into a String; passed straight to setText it
            // would be read as a resource id.
            amountValue.setText(String.valueOf(summaryItem.getCount()));
            // The usage value is set as given, with no formatting.
            quantityValue.setText(summaryItem.getUsage());
        }
    }
}
