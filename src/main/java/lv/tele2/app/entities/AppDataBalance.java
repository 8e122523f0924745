/*
 * Holds a data balance: allocated and remaining amounts, an expiry date and a one-time flag, set
 * through the constructor or the setters; it carries no JSON annotations.
 */
package lv.tele2.app.entities;

import java.util.Date;

public class AppDataBalance {

    /**
     * Boxed Longs, so either amount can be null, and unboxing a null throws NullPointerException.
     */
    Long allocatedBalance;
    Long remainingBalance;
    Date expiryDate;
    /**
     * Exposed as isOneTimeDataBalance() and written by setOneTimeDataBalance.
     */
    boolean isOneTimeDataBalance;

    public AppDataBalance(Long allocatedBalance, Long remainingBalance, Date expiryDate, boolean isOneTimeDataBalance) {
        this.allocatedBalance = allocatedBalance;
        this.remainingBalance = remainingBalance;
        this.expiryDate = expiryDate;
        this.isOneTimeDataBalance = isOneTimeDataBalance;
    }

    public Long getAllocatedBalance() {
        return allocatedBalance;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public Long getRemainingBalance() {
        return remainingBalance;
    }

    public boolean isOneTimeDataBalance() {
        return isOneTimeDataBalance;
    }

    public void setAllocatedBalance(Long allocatedBalance) {
        this.allocatedBalance = allocatedBalance;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setOneTimeDataBalance(boolean oneTimeDataBalance) {
        isOneTimeDataBalance = oneTimeDataBalance;
    }

    public void setRemainingBalance(Long remainingBalance) {
        this.remainingBalance = remainingBalance;
    }
}
