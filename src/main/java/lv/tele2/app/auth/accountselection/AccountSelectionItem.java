/*
 * Represents one account as a row in a flexible adapter list, showing its trimmed username and
 * address plus a selected state. A selected row gets the selected border and is not clickable; any
 * other row gets the plain border and accepts clicks. Two items are equal when their accounts are
 * equal, so the adapter treats items that wrap equal accounts as the same row.
 */
package lv.tele2.app.auth.accountselection;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.entities.AccountEntity;
import lv.tele2.app.ui.widget.Tele2TextView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import eu.davidea.viewholders.FlexibleViewHolder;

public class AccountSelectionItem extends AbstractFlexibleItem<AccountSelectionItem.ViewHolder> {

    private AccountEntity account;
    /**
     * False by default; the presenter sets it for the account whose MSISDN is active.
     */
    private boolean selected;

    public AccountSelectionItem(AccountEntity account) {
        this.account = account;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_account;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, AccountSelectionItem.ViewHolder holder, int position, List<Object> payloads) {
        // Both values are trimmed before display; a null username or address makes trim throw
        // NullPointerException.
        holder.title.setText(account.getUsername().trim());
        holder.subTitle.setText(account.getAddress().trim());

        if (selected) {
            holder.getContentView().setBackgroundResource(R.drawable.border_grey_selected);
            // Made non-clickable so the active account cannot be picked again.
            holder.getContentView().setClickable(false);
        } else {
            holder.getContentView().setBackgroundResource(R.drawable.border_grey);
            holder.getContentView().setClickable(true);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AccountSelectionItem && ((AccountSelectionItem) obj).account.equals(account);
    }

    @Override
    public AccountSelectionItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    public AccountEntity getAccount() {
        return account;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.title)
        Tele2TextView title;
        @BindView(R.id.subtitle)
        Tele2TextView subTitle;

        /**
         * ButterKnife binds title and subtitle when the holder is created.
         */
        public ViewHolder(View v, FlexibleAdapter adapter) {
            super(v, adapter);
            ButterKnife.bind(this, v);
        }
    }
}
