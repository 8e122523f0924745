/*
 * Carries the result of a calculation as read from JSON: excess terms, insured sum, waiting and
 * exclusion periods, and the vehicle's identifying details. Every field is private with only a
 * getter, so values come in solely through Gson. Numeric fields use wrapper types, so each of
 * their getters returns null when its key is missing from the reply.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KaskoCalculateResultObject implements Serializable {

    /**
     * The excess percentages and amounts arrive as strings, so their formatting and units are
     * whatever the reply sends; nothing here parses them.
     */
    @SerializedName("ExcessDamagePercentage")
    private String excessDamagePercentage;
    @SerializedName("ExcessOtherAmount")
    private String excessOtherAmount;
    @SerializedName("ExcessTheftFromCarAmount")
    private String excessTheftFromCarAmount;
    @SerializedName("ExcessTheftPercentage")
    private String excessTheftPercentage;
    @SerializedName("MaxDaysExcluded")
    private Integer maxDaysExcluded;
    /**
     * Long rather than Integer, so the insured sum is read as a 64-bit value.
     */
    @SerializedName("SumInsured")
    private Long sumInsured;
    @SerializedName("VehicleBrand")
    private String vehicleBrand;
    @SerializedName("VehicleChassisNr")
    private String vehicleChassisNr;
    @SerializedName("VehicleModel")
    private String vehicleModel;
    @SerializedName("VehicleRegCertNr")
    private String vehicleRegCertNr;
    @SerializedName("VehicleRegNr")
    private String vehicleRegNr;
    /**
     * The release year is a number here, while the other vehicle fields are text.
     */
    @SerializedName("VehicleReleaseYear")
    private Integer vehicleReleaseYear;
    @SerializedName("WaitingPeriod")
    private Integer waitingPeriod;

    public String getExcessDamagePercentage() {
        return this.excessDamagePercentage;
    }

    public String getExcessOtherAmount() {
        return this.excessOtherAmount;
    }

    public String getExcessTheftFromCarAmount() {
        return this.excessTheftFromCarAmount;
    }

    public String getExcessTheftPercentage() {
        return this.excessTheftPercentage;
    }

    public Integer getMaxDaysExcluded() {
        return this.maxDaysExcluded;
    }

    public Long getSumInsured() {
        return this.sumInsured;
    }

    public String getVehicleBrand() {
        return this.vehicleBrand;
    }

    public String getVehicleChassisNr() {
        return this.vehicleChassisNr;
    }

    public String getVehicleModel() {
        return this.vehicleModel;
    }

    public String getVehicleRegCertNr() {
        return this.vehicleRegCertNr;
    }

    public String getVehicleRegNr() {
        return this.vehicleRegNr;
    }

    public Integer getVehicleReleaseYear() {
        return this.vehicleReleaseYear;
    }

    public Integer getWaitingPeriod() {
        return this.waitingPeriod;
    }
}
