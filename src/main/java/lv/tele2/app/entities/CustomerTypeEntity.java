/*
 * Pairs a customer role with a contact name and payer code. The role arrives under the JSON key
 * Type and Gson turns it into a CustomerRole constant. The getter and setter are named for
 * customer type, although the field is customerRole.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lv.tele2.app.entities.enums.CustomerRole;

public class CustomerTypeEntity implements Serializable {

    /**
     * A Type string that matches no CustomerRole constant leaves this null.
     */
    @SerializedName("Type")
    CustomerRole customerRole;

    @SerializedName("ContactName")
    String contactName;

    @SerializedName("PayerCode")
    String payerCode;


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

    public CustomerTypeEntity(CustomerRole customerRole, String contactName, String payerCode) {
        this.customerRole = customerRole;
        this.contactName = contactName;
        this.payerCode = payerCode;
    }

}
