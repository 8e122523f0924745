package lv.tele2.app.entities;

import ce.a_2;
import ce.c_2;

import java.io.Serializable;
import java.util.List;

import lv.tele2.app.entities.enums.CreditWarningTypes;

/**
 * Premium limit options that server returns
 */
public class PremiumLimitOptions implements Serializable {

	/**
	 * Uses the same annotation keys as SpendingLimitOptions.
	 */
	@a_2
	@c_2("AvailableWarningTypes")
	List<CreditWarningTypes> availableWarnTypes;

	@a_2
	@c_2("AvailableLimits")
	List<Integer> availableLimits;

	/**
	 * Getters and setters pass list references through without copying. Each list is null until
	 * set.
	 */
	public List<Integer> getAvailableLimits() {
		return availableLimits;
	}

	public List<CreditWarningTypes> getAvailableWarnTypes() {
		return availableWarnTypes;
	}

	public void setAvailableLimits(List<Integer> availableLimits) {
		this.availableLimits = availableLimits;
	}

	public void setAvailableWarnTypes(List<CreditWarningTypes> availableWarnTypes) {
		this.availableWarnTypes = availableWarnTypes;
	}

	@Override
	public String toString() {
		return "PremiumLimitOptions{" +
			"availibleLimits=" + availableLimits +
			", availibleWarnTypes=" + availableWarnTypes +
			'}';
	}
}
