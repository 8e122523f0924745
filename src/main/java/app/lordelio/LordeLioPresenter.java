/*
 * Turns a loaded LordeLio bucket balance into texts and settings for a BalanceViewContract view.
 * onBalanceLoaded drops null and hands the balance to bindBalance, which sets the expiry line and
 * usage percent, then branches on isUnlimited: limited buckets get a circle view with used, total
 * and full-usage texts, unlimited ones an infinity view with a unit label. Every step writes to
 * the view held in the inherited value.
 */
package app.lordelio;

import com.npdconcept.android.tele2.postpaid.R;

import java.math.BigDecimal;

import app.language.ErrorMessageMapper;

import lv.tele2.app.entities.bucketbalances.LordeLio;
import lv.tele2.app.utils.UnlimitedBucketFormatter;

import org.joda.time.DateTime;

import app.mvp.ValueHolder;

public class LordeLioPresenter extends ValueHolder<BalanceViewContract> {
    private final UnlimitedBucketFormatter textFormatter;

    public LordeLioPresenter(ErrorMessageMapper errorHandler, UnlimitedBucketFormatter textFormatter) {
        super(errorHandler);
        this.textFormatter = textFormatter;
    }

    private void showLimitedBalance(LordeLio balance) {
        // Returns without formatting anything when no view is attached.
        if (!hasValue()) {
            return;
        }

        String used = textFormatter.formatBalance(balance.getUnitType(), balance.getUsedAmount(), true, balance.isUnlimited());
        String allocated = textFormatter.formatBalance(balance.getUnitType(), balance.getAllocated(), true, balance.isUnlimited());
        String usedOnly = textFormatter.formatBalance(balance.getUnitType(), balance.getUsedAmount(), true, balance.isUnlimited());

        // Total text is the prefix_no string, one space, then the formatted allocation.
        String totalText = String.format("%s %s",
                getValue().getString(R.string.prefix_no),
                allocated);

        // Joins four parts with single spaces: header prefix, used amount, prefix_no string and
        // allocated amount.
        String fullUsageText = String.format("%s %s %s %s",
                getValue().getString(R.string.data_balance_header_prefix),
                used,
                getValue().getString(R.string.prefix_no),
                allocated);


        getValue().setFullUsageText(fullUsageText);
        getValue().setTotalText(totalText);
        getValue().setUsedText(usedOnly);

        getValue().setViewType(BalanceViewType.CIRCLE);
    }

    private void showUnlimitedBalance(LordeLio balance) {

        // Passes false for the unlimited flag on the used amount, while the allocated call passes
        // the bucket's own flag.
        String used = textFormatter.formatBalance(balance.getUnitType(), balance.getUsedAmount(), true, false);
        String allocated = textFormatter.formatBalance(balance.getUnitType(), balance.getAllocated(), true, balance.isUnlimited());
        // Unit label shown next to the infinity symbol, derived from unit type, allocation and the
        // unlimited flag.
        String infinityDataType = textFormatter.getUnitLabel(balance.getUnitType(), balance.getAllocated(), balance.isUnlimited());

        String fullUsageText = String.format("%s %s %s %s",
                getValue().getString(R.string.data_balance_header_prefix),
                used,
                getValue().getString(R.string.prefix_no),
                allocated);

        getValue().setFullUsageText(fullUsageText);
        getValue().setViewType(BalanceViewType.INFINITY);
        getValue().setInfinityDataTypeText(infinityDataType);

    }

    private void bindBalance(LordeLio balance) {
        if (balance.getExpiryDate() != null) {
            getValue().setExpireDateHtml(formatExpiryDate(balance.getExpiryDate()));
        } else {
            getValue().hideExpireDate();
        }

        // Computed once and given both to showBalance together with the balance and to setPercent.
        int percent = calculateUsagePercent(balance);
        getValue().showBalance(percent, balance);
        getValue().setPercent(percent);

        if (balance.isUnlimited()) {
            showUnlimitedBalance(balance);
        } else {
            showLimitedBalance(balance);
        }
    }

    /**
     * Builds an HTML fragment with the expiry prefix, a colon and the date in bold, formatted as
     * zero-padded day.month.year.
     */
    public String formatExpiryDate(DateTime time) {
        return String.format("%s: <b>%s</b>",
                getValue().getString(R.string.data_balance_expire_prefix),
                time.toString("dd.MM.yyyy"));
    }

    /**
     * Unlimited buckets and zero allocations give 0; otherwise used over allocated as a whole
     * percent.
     */
    public int calculateUsagePercent(LordeLio balance) {
        if (balance.isUnlimited()) {
            return 0;
        }

        // Any zero allocation, whatever its scale
        if (balance.getAllocated().signum() == 0) {
            return 0;
        }

        // Divides to three decimals rounding half up, multiplies by 100 and truncates with
        // intValue: 2 of 3 gives 0.667, 66.700, then 66; 5 of 4 gives 125, so results above 100
        // pass through.
        return balance.getUsedAmount().divide(balance.getAllocated(), 3, BigDecimal.ROUND_HALF_UP)
                .multiply(new BigDecimal(100)).intValue();
    }

    /**
     * Entry point for loaded data; a null balance leaves the view unchanged.
     */
    public void onBalanceLoaded(LordeLio balance) {
        if (balance != null) {
            bindBalance(balance);
        }
    }
}
