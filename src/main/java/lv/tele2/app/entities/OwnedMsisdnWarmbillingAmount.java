/*
 * Pairs a number with an amount, filled from JSON or through the constructor, and exposes both
 * through getters only.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class OwnedMsisdnWarmbillingAmount implements Serializable {

	@SerializedName("Msisdn")
	String msisdn;

	/**
	 * BigDecimal keeps the amount exact, without binary rounding; null if the key is missing.
	 */
	@SerializedName("WarmbillingAmount")
	BigDecimal warmBillingAmount;

	public OwnedMsisdnWarmbillingAmount(String msisdn, BigDecimal warmBillingAmount) {
		this.msisdn = msisdn;
		this.warmBillingAmount = warmBillingAmount;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public BigDecimal getWarmBillingAmount() {
		return warmBillingAmount;
	}
}
