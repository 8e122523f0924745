/*
 * Shows one bank as a row in a list. The item names the row layout and creates a holder whose
 * image view is bound by ButterKnife. On bind, it sets that image from the drawable of the bank's
 * type.
 */
package lv.tele2.app.auth.bank;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.entities.Bank;
import lv.tele2.app.entities.enums.BankType;

import listitems.CreditLimitListItem;

public class BankLoginItem extends listitems.BaseListItem<BankLoginItem.ViewHolder> {
    private final Bank bank;

    public BankLoginItem(Bank bank) {
        this.bank = bank;
    }

    public Bank getBank() {
        return bank;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only the bank id, so two items whose banks share an id match whatever
        // their other fields hold.
        return o instanceof BankLoginItem && ((BankLoginItem)o).bank.getBankId().equals(this.bank.getBankId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_bank_login;
    }

    @Override
    public void bindViewHolder(listadapter.ItemAdapter<CreditLimitListItem> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.image.setImageResource(bank.getBankType(BankType.UNKNOWN).getDrawableId());
    }

    @Override
    public ViewHolder createViewHolder(View view, listadapter.ItemAdapter<CreditLimitListItem> adapter) {
        return new ViewHolder(view, adapter);
    }

    static class ViewHolder extends viewholders.ItemViewHolder {

        @BindView
        ImageView image;

        public ViewHolder(View view, listadapter.ItemAdapter adapter) {
            super(view, adapter);
            // Binding runs in the constructor, so image is set before any bindViewHolder call
            // reaches this holder.
            ButterKnife.bind(this, view);
        }
    }
}
