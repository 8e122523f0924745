package lv.tele2.app.entities;

import ce.c_2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * No setters. isPending is a Boolean, so getPending can return null, and unboxing that to boolean
 * throws NullPointerException.
 */
public class Payment implements Serializable {

	@c_2("IsPending")
	Boolean isPending;

	@c_2("PaymentAmount")
	BigDecimal paymentAmount;

	@c_2("PaymentDate")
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
