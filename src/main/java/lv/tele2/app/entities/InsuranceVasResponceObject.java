/*
 * Reply for an insurance record that adds an id, a Pending flag and a ValidUntil date to the
 * policy, IMEI, model and e-mail fields. Car details are held in CarInsuranceDetailsObject. The
 * object is only read, through its getters.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class InsuranceVasResponceObject {
    @SerializedName("CarInsuranceDetails")
    CarInsuranceDetailsObject carInsuranceDetails;

    @SerializedName("Email")
    String email;

    @SerializedName("Id")
    int id;

    @SerializedName("InsuranceImei")
    String insuranceImei;

    @SerializedName("InsuranceModel")
    String insuranceModel;

    /**
     * isPending returns this wrapper as it is, which is null when the reply lacks the key.
     */
    @SerializedName("Pending")
    Boolean pending;

    @SerializedName("PolicyId")
    String policyId;

    @SerializedName("ValidUntil")
    Date validUntil;

    public InsuranceVasResponceObject() {}

    public CarInsuranceDetailsObject getCarInsuranceDetails() {
        return carInsuranceDetails;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getInsuranceImei() {
        return insuranceImei;
    }

    public String getInsuranceModel() {
        return insuranceModel;
    }

    public String getPolicyId() {
        return policyId;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    public Boolean isPending() {
        return pending;
    }
}
