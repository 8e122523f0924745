/*
 * Renders one invoice as a row in a flexible adapter list: month and year, outstanding amount, a
 * status icon, a pay-until line and a download icon. bindViewHolder derives a late status from the
 * invoice period with day 19 and picks the icon, tint, font and pay-until visibility from it.
 * While its view is attached the item registers itself as the value of the shared
 * InvoiceListPresenter and clears that value on detach. Two items compare equal when their
 * invoices are equal.
 */
package invoice2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.binding.SubscriptionItemBinding;

import app.language.StringResources;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.Calendar;
import java.util.List;

import lv.tele2.app.Tele2App;
import lv.tele2.app.entities.invoice.BtInvoice;
import lv.tele2.app.entities.invoice.BtInvoiceStatus;
import lv.tele2.app.ui.widget.AppTextView;
import lv.tele2.app.utils.DateUtils;
import lv.tele2.app.utils.FormatUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import org.apache.commons.lang3.StringUtils;

public  class InvoiceListItem extends AbstractFlexibleItem<InvoiceListItem.InvoiceViewHolder> {

    /**
     * Not set by this class; onViewAttached and onViewDetached throw NullPointerException if it is
     * still null.
     */
    InvoiceListPresenter presenter;
    /**
     * Used as the string source for the pay-until label; it must be set before a late invoice is
     * bound.
     */
    StringResources invoicePresenter;
    /**
     * Controls both the row's clickable state and whether the download icon can show; it is read
     * on each bind, so a change reaches a row only when that row is bound again.
     */
    boolean clickable = true;
    private final BtInvoice invoice;
    private final InvoiceListView listener;

    public InvoiceListItem(BtInvoice invoice,  Context context, InvoiceListView invoiceListView) {
        super();
        this.invoice = invoice;
        this.listener = invoiceListView;
        Tele2App.getAppComponent(context).inject(this);
    }

    private void showPayUntil(InvoiceViewHolder viewHolder) {
        final String payUntil = invoicePresenter.getString(R.string.pay_until);
        // Keeps the current month and year and replaces only the day: on the 5th of a month the
        // label shows that month, and on the 25th it still shows the same month, not the next one.
        final Calendar date = Calendar.getInstance();
        // Invoices are due on the 19th day of the month
        date.set(Calendar.DATE, 19);
        viewHolder.payUntilText.setVisibility(View.VISIBLE);
        viewHolder.payUntilText.setText(String.format("%s %s", payUntil, FormatUtils.formatDate(date.getTime(), FormatUtils.monthYearFormat)));
    }

    private void hidePayUntil(InvoiceViewHolder viewHolder) {
        viewHolder.payUntilText.setVisibility(View.GONE);
    }

    @Override
    public void onViewAttached(FlexibleAdapter<IFlexible> adapter, InvoiceViewHolder holder, int position) {
        super.onViewAttached(adapter, holder, position);
        // Only one item is held at a time: each attach overwrites the previous one and any detach
        // clears it, even if another attached row is still on screen.
        presenter.setValue(this);
    }

    @Override
    public void onViewDetached(FlexibleAdapter<IFlexible> adapter, InvoiceViewHolder holder, int position) {
        super.onViewDetached(adapter, holder, position);
        presenter.setValue(null);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_invoice_list;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the wrapped invoice; clickable and the injected fields are
        // ignored.
        if (o instanceof InvoiceListItem) {
            InvoiceListItem that = (InvoiceListItem) o;
            return that.invoice.equals(invoice);
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, InvoiceViewHolder holder, int position, List<Object> payloads) {
        // The month number is mapped to a month name resource, the year is appended after a space
        // and the first letter is capitalized, so a lower-case month name becomes, for example,
        // "March" followed by the year.
        final String monthName = holder.container.getResources().getString(DateUtils.getMonthNameRes(invoice.getInvoiceMonth()));
        final String monthAndYear = monthName + " " + invoice.getInvoiceYear();

        holder.monthText.setText(StringUtils.capitalize(monthAndYear));
        holder.amountText.setText(FormatUtils.formatEuroOrDefault(invoice.getOutstandingAmount(), ""));

        // The same day 19 used for the pay-until line is passed here, so the late status and the
        // shown due day agree.
        final BtInvoiceStatus status = invoice.getStatus().getLateStatus(invoice.getInvoicePeriod(), 19);
        // Holders are recycled, so the amount font is first reset to the typeface captured at
        // creation; without this a row once bound to a late invoice would keep the bold font.
        holder.amountText.setTypeface(holder.amountTypeface);
        switch (status) {
            case PAID:
                holder.statusIcon.setImageResource(R.drawable.ic_paid);
                hidePayUntil(holder);
                break;
            case PREPARING:
                holder.statusIcon.setImageResource(R.drawable.ic_bill_unpaid_white);
                hidePayUntil(holder);
                break;
            case PAYMENT_OVERDUE:
            case LATE_THIS_MONTH:
                holder.statusIcon.setImageResource(R.drawable.ic_attention_black);
                holder.amountText.setTypeface(ResourcesCompat.getFont(holder.amountText.getContext(), R.font.tele2slab_bold));
                showPayUntil(holder);
                break;
            // Any other status uses the attention icon but no bold amount and no pay-until line.
            default:
                holder.statusIcon.setImageResource(R.drawable.ic_attention_black);
                hidePayUntil(holder);
        }
        // Only paid invoices get the green tint; every other status is tinted with the month
        // text's current colour.
        if (status == BtInvoiceStatus.PAID) {
            holder.statusIcon.setColorFilter(ContextCompat.getColor(holder.container.getContext(), R.color.Green), PorterDuff.Mode.SRC_IN);
        } else {
            holder.statusIcon.setColorFilter(holder.monthText.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
        }

        // Disable download for preparing invoices
        holder.actionIcon.setVisibility(clickable && status != BtInvoiceStatus.PREPARING ? View.VISIBLE : View.INVISIBLE);
        // The row's click state follows clickable alone, so a preparing invoice stays clickable
        // even though its download icon is hidden; INVISIBLE rather than GONE keeps the icon's
        // space in the row.
        holder.container.setClickable(clickable);
    }

    @Override
    public InvoiceViewHolder createViewHolder(View v, FlexibleAdapter<IFlexible> adapter) {
        return new InvoiceViewHolder(SubscriptionItemBinding.bind(v), adapter);
    }

    public BtInvoice getInvoice() {
        return invoice;
    }

    /**
     * Holds the views of one row, taken from the generated binding once per holder.
     */
    static class InvoiceViewHolder extends FlexibleViewHolder {

        LinearLayout container;
        ImageView statusIcon;
        ImageView actionIcon;
        AppTextView monthText;
        AppTextView amountText;
        AppTextView payUntilText;
        Typeface amountTypeface;

        public InvoiceViewHolder(SubscriptionItemBinding binding, FlexibleAdapter adapter) {
            super(binding.getRoot(), adapter);

            this.container = binding.itemLayout;
            this.statusIcon = binding.itemStatusView;
            this.actionIcon = binding.downloadIcon;
            this.monthText = binding.titleView;
            this.amountText = binding.subTitleView;
            // The text view's typeface at creation is kept so bind can restore it after a late
            // invoice switched the amount to bold.
            this.amountTypeface = amountText.getTypeface();
            this.payUntilText = binding.payUntil;
        }
    }
}
