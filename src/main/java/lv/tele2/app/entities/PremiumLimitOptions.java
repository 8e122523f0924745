/*
 * Holds the warning types and limit values offered by the server, both lists filled by Gson and
 * both replaceable through setters. toString prints both lists for logging.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lv.tele2.app.entities.enums.CreditWarningTypes;

/**
 * Premium limit options that server returns
 */
public class PremiumLimitOptions implements Serializable {

	@Expose
	@SerializedName("AvailableWarningTypes")
	List<CreditWarningTypes> availableWarnTypes;

	/**
	 * Either list is null when its key is missing from the JSON.
	 */
	@Expose
	@SerializedName("AvailableLimits")
	List<Integer> availableLimits;

	public List<Integer> getAvailableLimits() {
		return availableLimits;
	}

	public List<CreditWarningTypes> getAvailableWarnTypes() {
		return availableWarnTypes;
	}

	/**
	 * Replaces the reference; the list is not copied.
	 */
	public void setAvailableLimits(List<Integer> availableLimits) {
		this.availableLimits = availableLimits;
	}

	public void setAvailableWarnTypes(List<CreditWarningTypes> availableWarnTypes) {
		this.availableWarnTypes = availableWarnTypes;
	}

	/**
	 * String concatenation calls each list's toString, so a null list prints as null without
	 * throwing.
	 */
	@Override
	public String toString() {
		return "PremiumLimitOptions{" +
			"availibleLimits=" + availableLimits +
			", availibleWarnTypes=" + availableWarnTypes +
			'}';
	}
}
