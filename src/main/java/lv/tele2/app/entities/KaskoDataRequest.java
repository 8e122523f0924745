/*
 * Request body that callers fill through the setters and Gson serializes: driver experience, the
 * policy holder's identity number, a start date and the vehicle registration numbers. No getters
 * exist, so values only leave through JSON.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class KaskoDataRequest {
    @SerializedName("DriverExperience")
    private String driverExperience;
    @SerializedName("PolicyHolderIdentityNo")
    private String policyHolderIdentityNo;
    /**
     * The date is written in whatever format the Gson instance is configured with.
     */
    @SerializedName("StartDate")
    private Date startDate;
    @SerializedName("VehicleRegCertNr")
    private String vehicleRegCertNr;
    @SerializedName("VehicleRegNr")
    private String vehicleRegNr;

    public KaskoDataRequest(){}

    public void setDriverExperience(String driverExperience) {
        this.driverExperience = driverExperience;
    }

    public void setPolicyHolderIdentityNo(String policyHolderIdentityNo) {
        this.policyHolderIdentityNo = policyHolderIdentityNo;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setVehicleRegCertNr(String vehicleRegCertNr) {
        this.vehicleRegCertNr = vehicleRegCertNr;
    }

    public void setVehicleRegNr(String vehicleRegNr) {
        this.vehicleRegNr = vehicleRegNr;
    }
}
