/*
 * Describes one point-of-service entry with address, contact, hours, type and status, filled by
 * Gson or by one of three constructors. Each constructor sets a different subset of fields and
 * leaves the others null. isExpanded starts false and changes only through setExpanded, and the
 * two nested enums map the JSON strings for Type and Status.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class POS implements Serializable {

	@SerializedName("Address")
	String address;

	@SerializedName("City")
	String city;

	@SerializedName("Location")
	String location;

	@SerializedName("MobilePhone")
	String mobilePhone;

	@SerializedName("OfficeTime")
	String officeTime;

	@SerializedName("Phone")
	String phone;

	@SerializedName("Name")
	String name;

	/**
	 * Held beside the JSON data; only setExpanded and isExpanded touch it.
	 */
	private boolean isExpanded = false;

	@SerializedName("Type")
	Type type;

	@SerializedName("POSNumber")
	String posNumber;

	@SerializedName("Status")
	Status status;

	/**
	 * Sets address, contact, hours and type; name, posNumber and status stay null.
	 */
	public POS(String addr, String city, String location, String mobilePhone,
		String time, String phone, Type type) {
		this.address = addr;
		this.city = city;
		this.location = location;
		this.mobilePhone = mobilePhone;
		this.officeTime = time;
		this.phone = phone;
		this.type = type;
	}

	/**
	 * Only city, number and location are set; every other field stays null.
	 */
	public POS(String cty, String posNumber, String location) {
		this.city = cty;
		this.posNumber = posNumber;
		this.location = location;
	}

	/**
	 * Same subset as the three-argument constructor, plus status.
	 */
	public POS(String cty, String posNumber, String location, Status status) {
		this.city = cty;
		this.posNumber = posNumber;
		this.location = location;
		this.status = status;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getLocation() {
		return location;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	/**
	 * No constructor sets name, so it is non-null only after Gson parsing.
	 */
	public String getName() {
		return name;
	}

	public String getOfficeTime() {
		return officeTime;
	}

	public String getPhone() {
		return phone;
	}

	public String getPosNumber() {
		return posNumber;
	}

	public Status getStatus() {
		return status;
	}

	public Type getType() {
		return type;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public void setExpanded(boolean expanded) {
		isExpanded = expanded;
	}

	public enum Type implements Serializable {
		@SerializedName("Personal")
		Personal,

		@SerializedName("Business")
		Business
	}

	/**
	 * Maps the JSON strings Enabled and Disabled in the same way as Type.
	 */
	public enum Status implements Serializable {
		@SerializedName("Enabled")
		Enabled,

		@SerializedName("Disabled")
		Disabled
	}
}
