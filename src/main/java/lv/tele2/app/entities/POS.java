package lv.tele2.app.entities;

import ce.c_2;

import java.io.Serializable;

public class POS implements Serializable {

	@c_2("Address")
	String address;

	@c_2("City")
	String city;

	@c_2("Location")
	String location;

	@c_2("MobilePhone")
	String mobilePhone;

	@c_2("OfficeTime")
	String officeTime;

	@c_2("Phone")
	String phone;

	@c_2("Name")
	String name;

	/**
	 * Not annotated; starts false and changes only through setExpanded.
	 */
	private boolean isExpanded = false;

	@c_2("Type")
	Type type;

	@c_2("POSNumber")
	String posNumber;

	@c_2("Status")
	Status status;

	/**
	 * Sets contact fields and type. name, posNumber and status stay null.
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
	 * Sets only city, posNumber and location. type and status stay null, so getType and getStatus
	 * return null for such objects.
	 */
	public POS(String cty, String posNumber, String location) {
		this.city = cty;
		this.posNumber = posNumber;
		this.location = location;
	}

	/**
	 * Same as the three-argument form plus status. type and the contact fields still stay null.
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
		@c_2("Personal")
		Personal,

		@c_2("Business")
		Business
	}

	public enum Status implements Serializable {
		@c_2("Enabled")
		Enabled,

		@c_2("Disabled")
		Disabled
	}
}
