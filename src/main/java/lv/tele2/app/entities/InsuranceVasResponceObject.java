package lv.tele2.app.entities;

import ce.c_2;

import java.util.Date;

public class InsuranceVasResponceObject {
    @c_2("CarInsuranceDetails")
    CarInsuranceDetailsObject carInsuranceDetails;

    @c_2("Email")
    String email;

    /**
     * Primitive int, so a missing id reads as 0.
     */
    @c_2("Id")
    int id;

    @c_2("InsuranceImei")
    String insuranceImei;

    @c_2("InsuranceModel")
    String insuranceModel;

    /**
     * Boxed Boolean, and isPending returns it unboxed-free. An if on the result throws
     * NullPointerException when pending was never set.
     */
    @c_2("Pending")
    Boolean pending;

    @c_2("PolicyId")
    String policyId;

    /**
     * The getter returns the stored Date itself, not a copy.
     */
    @c_2("ValidUntil")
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
