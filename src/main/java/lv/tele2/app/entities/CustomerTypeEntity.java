package lv.tele2.app.entities;

import ce.c_2;

import java.io.Serializable;

import lv.tele2.app.entities.enums.CustomerRole;

/**
 * The field is customerRole, but its accessors are getCustomerType and setCustomerType.
 */
public class CustomerTypeEntity implements Serializable {

    @c_2("Type")
    CustomerRole customerRole;

    @c_2("ContactName")
    String contactName;

    @c_2("PayerCode")
    String payerCode;


    /**
     * All three fields start null.
     */
    public CustomerTypeEntity() {}

    public String getContactName() {
        return contactName;
    }

    public CustomerRole getCustomerType() {
        return customerRole;
    }

    public String getPayerCode() {
        return payerCode;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCustomerType(CustomerRole customerRole) {
        this.customerRole = customerRole;
    }

    public void setPayerCode(String payerCode) {
        this.payerCode = payerCode;
    }

    /**
     * Sets all three fields at once. The no-arg constructor leaves them null.
     */
    public CustomerTypeEntity(CustomerRole customerRole, String contactName, String payerCode) {
        this.customerRole = customerRole;
        this.contactName = contactName;
        this.payerCode = payerCode;
    }

}
