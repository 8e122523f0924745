/*
 * Carries customer and vehicle values for an insurance request as a write-only body. Callers fill
 * it through the setters and attach it to InsuranceRequestObject, which wraps it under the
 * cstm_fields key. Gson then writes it as JSON under the capitalised keys named by the
 * annotations. No getters exist, so values only leave through serialization. Every field is a
 * wrapper or a String, so any value never set stays null, and with Gson's default settings a null
 * field is left out of the output rather than sent as null.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

public class CstmObject {

    /**
     * Boolean rather than boolean, so an unset answer stays null and can be omitted instead of
     * being sent as false.
     */
    @SerializedName("CoverTheft")
    Boolean coverTheft;

    /**
     * A whole number here, while KaskoDataRequest carries the same DriverExperience key as a
     * String.
     */
    @SerializedName("DriverExperience")
    Integer driverExperience;

    /**
     * Premium amounts are kept as text, so their formatting is whatever the caller puts in;
     * nothing here parses or checks them.
     */
    @SerializedName("ExcludingPremium")
    String excludingPremium;

    /**
     * Content and file name pair up by suffix: ImageContent_1 goes with ImageFileName_1, and so on
     * up to 3; an unused slot stays null.
     */
    @SerializedName("ImageContent_1")
    String imageContent1;

    @SerializedName("ImageContent_2")
    String imageContent2;

    @SerializedName("ImageContent_3")
    String imageContent3;

    @SerializedName("ImageFileName_1")
    String imageFileName1;

    @SerializedName("ImageFileName_2")
    String imageFileName2;

    @SerializedName("ImageFileName_3")
    String imageFileName3;

    /**
     * The individual-offer flags are independent Booleans; nothing here ties ByEmail or
     * ByTelephone to IndividualOffersAllowed being true.
     */
    @SerializedName("IndividualOffersAllowed")
    Boolean individualOffersAllowed;

    @SerializedName("IndividualOffersByEmail")
    Boolean individualOffersByEmail;

    @SerializedName("IndividualOffersByTelephone")
    Boolean individualOffersByTelephone;

    @SerializedName("MonthlyPremium")
    String monthlyPremium;

    @SerializedName("PolicyHolderEmail")
    String policyHolderEmail;

    @SerializedName("PolicyHolderIdentityNo")
    String policyHolderIdentityNo;

    @SerializedName("PolicyHolderName")
    String policyHolderName;

    @SerializedName("PolicyHolderSurname")
    String policyHolderSurname;

    @SerializedName("ReceiveInsuranceOffers")
    Boolean receiveInsuranceOffers;

    @SerializedName("VehicleRegCertNr")
    String vehicleRegCertNr;

    @SerializedName("VehicleRegNr")
    String vehicleRegNr;

    public CstmObject() {}

    public void setCoverTheft(Boolean coverTheft) {
        this.coverTheft = coverTheft;
    }

    public void setDriverExperience(Integer driverExperience) {
        this.driverExperience = driverExperience;
    }

    public void setExcludingPremium(String excludingPremium) {
        this.excludingPremium = excludingPremium;
    }

    public void setImageContent1(String imageContent1) {
        this.imageContent1 = imageContent1;
    }

    public void setImageContent2(String imageContent2) {
        this.imageContent2 = imageContent2;
    }

    public void setImageContent3(String imageContent3) {
        this.imageContent3 = imageContent3;
    }

    public void setImageFileName1(String imageFileName1) {
        this.imageFileName1 = imageFileName1;
    }

    public void setImageFileName2(String imageFileName2) {
        this.imageFileName2 = imageFileName2;
    }

    public void setImageFileName3(String imageFileName3) {
        this.imageFileName3 = imageFileName3;
    }

    public void setIndividualOffersAllowed(Boolean individualOffersAllowed) {
        this.individualOffersAllowed = individualOffersAllowed;
    }

    public void setIndividualOffersByEmail(Boolean individualOffersByEmail) {
        this.individualOffersByEmail = individualOffersByEmail;
    }

    public void setIndividualOffersByTelephone(Boolean individualOffersByTelephone) {
        this.individualOffersByTelephone = individualOffersByTelephone;
    }

    public void setMonthlyPremium(String monthlyPremium) {
        this.monthlyPremium = monthlyPremium;
    }

    public void setPolicyHolderEmail(String policyHolderEmail) {
        this.policyHolderEmail = policyHolderEmail;
    }

    public void setPolicyHolderIdentityNo(String policyHolderIdentityNo) {
        this.policyHolderIdentityNo = policyHolderIdentityNo;
    }

    public void setPolicyHolderName(String policyHolderName) {
        this.policyHolderName = policyHolderName;
    }

    public void setPolicyHolderSurname(String policyHolderSurname) {
        this.policyHolderSurname = policyHolderSurname;
    }

    public void setReceiveInsuranceOffers(Boolean receiveInsuranceOffers) {
        this.receiveInsuranceOffers = receiveInsuranceOffers;
    }

    public void setVehicleRegCertNr(String vehicleRegCertNr) {
        this.vehicleRegCertNr = vehicleRegCertNr;
    }

    public void setVehicleRegNr(String vehicleRegNr) {
        this.vehicleRegNr = vehicleRegNr;
    }
}
