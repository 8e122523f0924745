/*
 * Spending limit change options: a whole amount and a warning type, under the JSON keys Amount and
 * WarningType, both marked @Expose.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ChangeSpendingLimitOptions {

    @Expose
    @SerializedName("Amount")
    int amount;

    @Expose
    @SerializedName("WarningType")
    String warnType;

    public ChangeSpendingLimitOptions(BigDecimal amount, String warnType) {
        // intValue drops the fraction, so 99.90 becomes 99.
        this.amount = amount.intValue();
        this.warnType = warnType;
    }

    public int getAmount() {
        return amount;
    }

    public String getWarnType() {
        return warnType;
    }

    @Override
    public String toString() {
        return "ChangeSpendingLimitOptions{" +
                "amount='" + amount + '\'' +
                ", warnType='" + warnType + '\'' +
                '}';
    }
}
