/*
 * Shows payment providers as a RecyclerView list of logo images and reports taps to a
 * BankSelectListener. Each row's logo is decoded from the provider's Base64 string and loaded
 * through Glide. A clickable flag can turn off tap reporting without changing the list.
 */
package lv.tele2.app.main.bills.bank.banklist;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.npdconcept.android.tele2.postpaid.R;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.entities.PaymentProvider;

import timber.log.Timber;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.ViewHolder> {
    /**
     * Replaced wholesale by setBanks; getItemCount treats null as an empty list.
     */
    private List<PaymentProvider> banks = new ArrayList<>();
    private final BankSelectListener listener;
    private boolean clickable = true;
    private final Context context;

    public interface BankSelectListener {
        void onBankSelected(PaymentProvider bank);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public BankListAdapter(Context context, BankSelectListener listener) {
        this.listener = listener;
        this.context = context;
    }

    private void notifyBankClicked(PaymentProvider bank, View view) {
        // Taps are dropped while clickable is false, so the listener only hears selections made
        // while taps are turned on.
        if (clickable)
            listener.onBankSelected(bank);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentProvider paymentProvider = banks.get(position);

        // A new listener is set on every bind, so a recycled holder reports the provider now at
        // its position.
        holder.image.setOnClickListener((v) -> notifyBankClicked(paymentProvider, v));

        byte[] imageByteArray = null;
        try {
            // If the Base64 data is malformed, decode throws, the error is logged, and Glide is
            // given null instead of a bitmap.
            imageByteArray = Base64.decode(paymentProvider.getLogoBase64(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Timber.e("bad %s image", paymentProvider.getName());
        }
        Glide.with(context)
                .asBitmap()
                .load(imageByteArray)
                .into(holder.image);
    }

    @Override
    public BankListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank_login, parent, false);
        itemLayout.setBackgroundColor(context.getResources().getColor(R.color.LighterGray));

        return new ViewHolder(itemLayout);
    }

    public void setBanks(List<PaymentProvider> banks) {
        this.banks = banks;
    }

    public void setClickable(boolean clickableStat) {
        clickable = clickableStat;
    }

    @Override
    public int getItemCount() {
        if (banks == null)
            return 0;
        return banks.size();
    }
}
