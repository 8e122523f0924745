/*
 * Holds a Gson-deserialized warm billing response. It carries one msisdn, its amount as a
 * BigDecimal, and a list of owned msisdns with their own amounts. It is Serializable, so it can be
 * passed whole through Android bundles or intents.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WarmBillingAmount implements Serializable {
    @SerializedName("Msisdn")
    String msisdn;
    @SerializedName("WarmbillingAmount")
    BigDecimal warmbillingAmount;
    @SerializedName("OwnedMsisdns")
    List<OwnedMsisdnWarmbillingAmount> ownedMsisdns;

    public String getMsisdn() {
        return msisdn;
    }

    public List<OwnedMsisdnWarmbillingAmount> getOwnedMsisdns() {
        return ownedMsisdns;
    }

    public BigDecimal getWarmbillingAmount() {
        return warmbillingAmount;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOwnedMsisdns(List<OwnedMsisdnWarmbillingAmount> ownedMsisdns) {
        this.ownedMsisdns = ownedMsisdns;
    }

    public void setWarmbillingAmount(BigDecimal warmbillingAmount) {
        this.warmbillingAmount = warmbillingAmount;
    }
}
