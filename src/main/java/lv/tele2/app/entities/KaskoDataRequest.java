package lv.tele2.app.entities;

import ce.c_2;

import java.util.Date;

/**
 * Setters only. All fields start null until set.
 */
public class KaskoDataRequest {
    /**
     * A String here, but Integer in CstmObject.
     */
    @c_2("DriverExperience")
    private String driverExperience;
    @c_2("PolicyHolderIdentityNo")
    private String policyHolderIdentityNo;
    /**
     * The setter stores the Date it is given, not a copy.
     */
    @c_2("StartDate")
    private Date startDate;
    @c_2("VehicleRegCertNr")
    private String vehicleRegCertNr;
    @c_2("VehicleRegNr")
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
