/*
 * Holds the warning types and limit values the server allows for spending limits, with getters,
 * setters and a toString for logging.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lv.tele2.app.entities.enums.CreditWarningTypes;

/**
 * Spending limit options that server returns
 */
public class SpendingLimitOptions implements Serializable {

	@Expose
	@SerializedName("AvailableWarningTypes")
	List<CreditWarningTypes> availableWarnTypes;

	/**
	 * Null when the key is missing; the getter hands back this same list.
	 */
	@Expose
	@SerializedName("AvailableLimits")
	List<Integer> availibleLimits;

	public List<CreditWarningTypes> getAvailableWarnTypes() {
		return availableWarnTypes;
	}

	public List<Integer> getAvailibleLimits() {
		return availibleLimits;
	}

	public void setAvailableWarnTypes(List<CreditWarningTypes> availableWarnTypes) {
		this.availableWarnTypes = availableWarnTypes;
	}

	/**
	 * Replaces the stored reference; the caller's list is not copied.
	 */
	public void setAvailibleLimits(List<Integer> availibleLimits) {
		this.availibleLimits = availibleLimits;
	}

	/**
	 * Each list is rendered by its own toString, and a null list appears as null.
	 */
	@Override
	public String toString() {
		return "SpendingLimitOptions{" +
			"availibleLimits=" + availibleLimits +
			", availibleWarnTypes=" + availableWarnTypes +
			'}';
	}
}
