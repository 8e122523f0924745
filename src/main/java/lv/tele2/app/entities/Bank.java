/*
 * Serializable bank entry mapped from JSON: id, logo URL, login URL, and a login type read from
 * the BankName key.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lv.tele2.app.entities.enums.ExternalLoginType;

public class Bank implements Serializable {

    @SerializedName("Id")
    String bankId;

    @SerializedName("BankLogoUrl")
    String bankLogoUrl;

    /**
     * The BankName text is mapped onto an ExternalLoginType constant; the field stays null when
     * the key is absent.
     */
    @SerializedName("BankName")
    ExternalLoginType externalLoginType;

    @SerializedName("LoginUrl")
    String loginUrl;

    public Bank(String bankId, String bankLogoUrl, ExternalLoginType externalLoginType, String loginUrl) {
        this.bankId = bankId;
        this.bankLogoUrl = bankLogoUrl;
        this.externalLoginType = externalLoginType;
        this.loginUrl = loginUrl;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public ExternalLoginType getBankType() {
        return externalLoginType;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    /**
     *
     * @param defaultType Default bank type to be returned if one was not set by API
     */
    public ExternalLoginType getBankType(ExternalLoginType defaultType){
        // With no type set, getBankType(fallback) returns fallback; once a type is set, the
        // argument is ignored.
        return (externalLoginType != null) ? externalLoginType : defaultType;
    }
}
