/*
 * Serializable bank-link payment: a target URL plus amount, id, account and bank name, which
 * getPostData turns into a form body for posting.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class BankLinkUrl implements Serializable {

    @SerializedName("BanklinkUrl")
    String bankLinkUrl;

    @SerializedName("Amount")
    BigDecimal amount;

    @SerializedName("Id")
    String id;

    @SerializedName("Account")
    String account;

    @SerializedName("BankName")
    String bankName;

    public String getAccount() {
        return account;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getBankLinkUrl() {
        return bankLinkUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getId() {
        return id;
    }

    /**
     * Get data which needs to be posted to bank url
     */
    public String getPostData() {
        // Fields are joined without encoding: amount 12.50, id 7, account A1 and bank name B give
        // amount=12.50&id=7&account=A1&bankname=B, and a null field appears as the text null.
        String result = "amount=" + amount;
        result += "&id=" + id;
        result += "&account=" + account;
        result += "&bankname=" + bankName;
        return result;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBankLinkUrl(String bankLinkUrl) {
        this.bankLinkUrl = bankLinkUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Lists all five fields; amount is printed with BigDecimal.toString and the rest are
        // quoted.
        return String.format("BankLinkUrl{bankLinkUrl='%s', amount=%s, id='%s', account='%s', bankName='%s'}",
                bankLinkUrl, amount, id, account, bankName);
    }
}
