/*
 * Serializable credit settings: a credit limit and two LimitItem entries for the spending and
 * premium limits, each pairing an amount with a CreditWarningTypes value. Equality compares
 * BigDecimal values with compareTo, so amounts that differ only in scale count as equal. The copy
 * constructor builds new BigDecimal and LimitItem objects, so the copy can change without
 * affecting the source. The option-based setters rebuild a LimitItem from a change request.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import lv.tele2.app.entities.enums.CreditWarningTypes;

public class Csp implements Serializable {

    @Expose
    @SerializedName("CreditLimit")
    private BigDecimal creditLimit;

    @Expose
    @SerializedName("SpendingLimit")
    private LimitItem spendingLimit;

    /**
     * One limit: an amount paired with its warning type.
     */
    public static class LimitItem implements Serializable {

        @SerializedName("Amount")
        private BigDecimal amount;

        @SerializedName("WarningType")
        private CreditWarningTypes warningType;

        public LimitItem(CreditWarningTypes warningType, BigDecimal amount) {
            this.warningType = warningType;
            // Copies the amount through its string form, keeping value and scale; a null amount
            // throws NullPointerException here.
            this.amount = new BigDecimal(amount.toString());
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public CreditWarningTypes getWarningType() {
            return warningType;
        }

        static BigDecimal amountOf(LimitItem item) {
            return item.amount;
        }

        static CreditWarningTypes warningTypeOf(LimitItem item) {
            return item.warningType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LimitItem limitItem = (LimitItem) o;
            // compareTo ignores scale: 10.0 and 10.00 are equal here, though BigDecimal.equals
            // would not match them.
            return amount.compareTo(limitItem.amount) == 0 &&
                    warningType == limitItem.warningType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(amount, warningType);
        }

        @Override
        public String toString() {
            return "LimitItem{" +
                    "amount=" + amount +
                    ", warningType=" + warningType +
                    '}';
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setWarningType(CreditWarningTypes warningType) {
            this.warningType = warningType;
        }
    }

    @SerializedName("PremiumLimit")
    private LimitItem premiumLimit;


    public Csp(BigDecimal creditLimit, LimitItem spendingLimit, LimitItem premiumLimit) {
        this.creditLimit = creditLimit;
        this.spendingLimit = spendingLimit;
        this.premiumLimit = premiumLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Csp csp = (Csp) o;
        // creditLimit is compared with compareTo and both limits through LimitItem.equals, so
        // scale differences are ignored throughout.
        return creditLimit.compareTo(csp.creditLimit) == 0 &&
                spendingLimit.equals(csp.spendingLimit) &&
                premiumLimit.equals(csp.premiumLimit);
    }

    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    public LimitItem getPremiumLimit() {
        return premiumLimit;
    }

    public LimitItem getSpendingLimit() {
        return spendingLimit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(creditLimit, spendingLimit, premiumLimit);
    }

    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setPremiumLimit(LimitItem premiumLimit) {
        this.premiumLimit = premiumLimit;
    }

    public void setSpendingLimit(LimitItem spendingLimit) {
        this.spendingLimit = spendingLimit;
    }

    @Override
    public String toString() {
        return "Csp{" +
                "creditLimit=" + creditLimit +
                ", spendingLimit=" + spendingLimit +
                ", premiumLimit=" + premiumLimit +
                '}';
    }

    public void setPremiumLimit(ChangePremiumLimitOptions options) {
        // The warning type is resolved with valueOf on the option's text, and the int amount is
        // widened back to BigDecimal; for example, 50 becomes 50 with scale 0.
        premiumLimit = new LimitItem(CreditWarningTypes.valueOf(options.getWarnType()), BigDecimal.valueOf(options.getAmount()));
    }

    public void setSpendingLimit(ChangeSpendingLimitOptions options) {
        // Same rebuild as the premium variant, except that the warning type is looked up with
        // valueByKey.
        spendingLimit = new LimitItem(CreditWarningTypes.valueByKey(options.getWarnType()), BigDecimal.valueOf(options.getAmount()));
    }

    public Csp(Csp csp) {
        // Each part is copied only when present in the source; absent parts stay null in the copy.
        if (csp.getCreditLimit() != null)
            this.creditLimit = new BigDecimal(csp.getCreditLimit().toString());

        if (csp.spendingLimit != null)
            this.spendingLimit = new LimitItem(LimitItem.warningTypeOf(csp.spendingLimit),
                    LimitItem.amountOf(csp.spendingLimit));

        if (csp.premiumLimit != null)
            this.premiumLimit = new LimitItem(LimitItem.warningTypeOf(csp.premiumLimit),
                    LimitItem.amountOf(csp.premiumLimit));
    }

}
