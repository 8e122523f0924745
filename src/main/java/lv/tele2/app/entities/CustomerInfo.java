/*
 * Holds a customer's billing address, contact details and account flags as read from JSON, mapped
 * by Gson through the capitalised keys in the annotations. Getters return fields unchanged, except
 * getContactPhoneNoPrefix, which passes contactPhone through MiscUtils.stripPrefixRegex. The class
 * implements Serializable, so an instance can travel through Java serialization as a whole. The
 * constructor that takes only an account number builds a partial record with every other field
 * null, zero or false.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lv.tele2.app.utils.MiscUtils;

public class CustomerInfo implements Serializable {

    @SerializedName("BillingAddressApartmentNo")
    String billingAddressApartmentNo;

    @SerializedName("BillingAddressCity")
    String billingAddressCity;

    @SerializedName("BillingAddressCounty")
    String billingAddressCounty;

    @SerializedName("BillingAddressPostalCode")
    String billingAddressPostalCode;

    @SerializedName("BillingAddressStreetHouse")
    String billingAddressStreetHouse;

    /**
     * The full address as one string, kept alongside the separate street, city, county, postal
     * code and apartment parts; nothing here keeps the two in step.
     */
    @SerializedName("BillingAddressString")
    String billingAddressString;

    @SerializedName("ContactName")
    String contactName;

    @SerializedName("ContactPhone")
    String contactPhone;

    /**
     * This int and the two booleans below are primitives and cannot be null: a response that omits
     * the key leaves 0 or false, which reads the same as a sent 0 or false.
     */
    @SerializedName("CustomerAge")
    int customerAge;

    @SerializedName("Email")
    String email;

    @SerializedName("Msisdn")
    String msisdn;

    @SerializedName("Owner")
    boolean owner;

    @SerializedName("PersonalId")
    String personalId;

    /**
     * The JSON key Private maps to privateCustomer because private is a reserved word in Java.
     */
    @SerializedName("Private")
    boolean privateCustomer;

    /**
     * Gson matches keys by name, not by field order, so this last field is read and written like
     * the rest.
     */
    @SerializedName("CustomerAccountNumber")
    String customerAccountNumber;

    public CustomerInfo() {
    }

    public String getBillingAddressApartmentNo() {
        return billingAddressApartmentNo;
    }

    public String getBillingAddressCity() {
        return billingAddressCity;
    }

    public String getBillingAddressCounty() {
        return billingAddressCounty;
    }

    public String getBillingAddressPostalCode() {
        return billingAddressPostalCode;
    }

    public String getBillingAddressStreetHouse() {
        return billingAddressStreetHouse;
    }

    public String getBillingAddressString() {
        return billingAddressString;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    /**
     * Delegates to the shared MiscUtils instance; the result for a null or unprefixed contactPhone
     * is decided there.
     */
    public String getContactPhoneNoPrefix() {
        return MiscUtils.INSTANCE.stripPrefixRegex(contactPhone);
    }

    public String getCustomerAccountNumber() {
        return customerAccountNumber;
    }

    public int getCustomerAge() {
        return customerAge;
    }

    public String getEmail() {
        return email;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPersonalId() {
        return personalId;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isPrivateCustomer() {
        return privateCustomer;
    }

    public void setBillingAddressApartmentNo(String billingAddressApartmentNo) {
        this.billingAddressApartmentNo = billingAddressApartmentNo;
    }

    public void setBillingAddressCity(String billingAddressCity) {
        this.billingAddressCity = billingAddressCity;
    }

    public void setBillingAddressCounty(String billingAddressCounty) {
        this.billingAddressCounty = billingAddressCounty;
    }

    public void setBillingAddressPostalCode(String billingAddressPostalCode) {
        this.billingAddressPostalCode = billingAddressPostalCode;
    }

    public void setBillingAddressStreetHouse(String billingAddressStreetHouse) {
        this.billingAddressStreetHouse = billingAddressStreetHouse;
    }

    public void setBillingAddressString(String billingAddressString) {
        this.billingAddressString = billingAddressString;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCustomerAccountNumber(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }

    public void setCustomerAge(int customerAge) {
        this.customerAge = customerAge;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setPersonalId(String personalId) {
        this.personalId = personalId;
    }

    public void setPrivateCustomer(boolean privateCustomer) {
        this.privateCustomer = privateCustomer;
    }

    /**
     * Every other getter on an instance built this way returns null, 0 or false until its setter
     * runs.
     */
    public CustomerInfo(String customerAccountNumber) {
        this.customerAccountNumber = customerAccountNumber;
    }
}
