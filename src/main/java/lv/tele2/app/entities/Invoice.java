/*
 * Holds one invoice's number, period and amounts as read from JSON. Amounts are BigDecimal, so
 * values keep their exact decimal digits. The four-argument constructor fills the same fields so
 * an invoice can be built in code.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Invoice implements Serializable {

    // If invoice was downloaded before
    private boolean downloaded;

    @SerializedName("InvoiceAmount")
    BigDecimal invoiceAmount;

    @SerializedName("InvoicePeriod")
    Date invoicePeriod;

    @SerializedName("InvoiceNo")
    String invoiceNo;

    /**
     * The outstanding figure comes straight from the response and is not computed from the invoice
     * amount here.
     */
    @SerializedName("InvoiceOutstandingAmount")
    BigDecimal outstandingAmount;


    public Invoice() {
    }

    public BigDecimal getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public Date getInvoicePeriod() {
        return invoicePeriod;
    }

    public BigDecimal getOutstandingAmount() {
        return outstandingAmount;
    }

    public Invoice(BigDecimal invoiceAmount, Date invoicePeriod, String invoiceNo, BigDecimal outstandingAmount) {
        this.invoiceAmount = invoiceAmount;
        this.invoicePeriod = invoicePeriod;
        this.invoiceNo = invoiceNo;
        this.outstandingAmount = outstandingAmount;
    }
}
