/*
 * Records one payment's amount, date and pending flag, set from JSON or the constructor and
 * read-only afterwards.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Payment implements Serializable {

	/**
	 * Boxed, so getPending returns null when the key is missing; unboxing that into a boolean
	 * throws.
	 */
	@SerializedName("IsPending")
	Boolean isPending;

	@SerializedName("PaymentAmount")
	BigDecimal paymentAmount;

	/**
	 * How this date is parsed depends on the date settings of the Gson instance in use.
	 */
	@SerializedName("PaymentDate")
	Date paymentDate;

	public Payment(Boolean isPending, BigDecimal paymentAmount, Date paymentDate) {
		this.isPending = isPending;
		this.paymentAmount = paymentAmount;
		this.paymentDate = paymentDate;
	}

	public BigDecimal getPaymentAmount() {
		return paymentAmount;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public Boolean getPending() {
		return isPending;
	}

}
