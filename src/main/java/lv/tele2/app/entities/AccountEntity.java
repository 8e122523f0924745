/*
 * Serializable account record mapped from the JSON keys AccountNo, Msisdn, UserName and Address,
 * with plain getters and setters. Fields start as empty strings, so a key missing from the JSON
 * reads as "" rather than null. They are package-private so the parcel wrapper in this package can
 * read and write them directly.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class AccountEntity implements Serializable {

    @SerializedName("AccountNo")
    String accountNo = "";

    @SerializedName("Msisdn")
    String msisdn = "";

    @SerializedName("UserName")
    String username = "";

    @SerializedName("Address")
    String address = "";

    public String getAccountNo() {
        return accountNo;
    }

    public String getAddress() {
        return address;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
