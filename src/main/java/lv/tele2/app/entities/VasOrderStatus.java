/*
 * Holds four pending-order flags read from JSON, each false when its key is missing, with a getter
 * and setter for each and one method that combines all four.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

public class VasOrderStatus {

	@SerializedName("HasAccountLevelPendingOrders")
	boolean hasAccountLevelPendingOrders;

	@SerializedName("HasMsisdnLevelPendingOrders")
	boolean hasMsisdnLevelPendingOrders;

	@SerializedName("HasPendingOrder")
	boolean hasPendingOrder;

	@SerializedName("HasPendingPriceplanOrder")
	boolean hasPendingPriceplanOrder;

	/**
	 * The getter shares its name with the field, which Java allows because methods and fields have
	 * separate namespaces.
	 */
	public boolean hasAccountLevelPendingOrders() {
		return hasAccountLevelPendingOrders;
	}

	/**
	 * True when at least one flag is set: if only hasPendingPriceplanOrder is true the result is
	 * true, and when all four are false it is false. Evaluation stops at the first true flag.
	 */
	public boolean hasAnyPendingOrder() {
		return hasAccountLevelPendingOrders || hasMsisdnLevelPendingOrders ||
			hasPendingOrder || hasPendingPriceplanOrder;
	}

	public boolean hasMsisdnLevelPendingOrders() {
		return hasMsisdnLevelPendingOrders;
	}

	public boolean hasPendingOrder() {
		return hasPendingOrder;
	}

	public boolean hasPendingPriceplanOrder() {
		return hasPendingPriceplanOrder;
	}

	/**
	 * Setters let code adjust the flags after parsing, and each one changes what
	 * hasAnyPendingOrder returns.
	 */
	public void setHasAccountLevelPendingOrders(boolean hasAccountLevelPendingOrders) {
		this.hasAccountLevelPendingOrders = hasAccountLevelPendingOrders;
	}

	public void setHasMsisdnLevelPendingOrders(boolean hasMsisdnLevelPendingOrders) {
		this.hasMsisdnLevelPendingOrders = hasMsisdnLevelPendingOrders;
	}

	public void setHasPendingOrder(boolean hasPendingOrder) {
		this.hasPendingOrder = hasPendingOrder;
	}

	public void setHasPendingPriceplanOrder(boolean hasPendingPriceplanOrder) {
		this.hasPendingPriceplanOrder = hasPendingPriceplanOrder;
	}
}
