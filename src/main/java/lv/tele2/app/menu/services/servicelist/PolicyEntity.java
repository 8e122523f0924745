/*
 * Holds one car insurance policy: client contact data, contract and calculation dates, payment and
 * cover figures, photo files, product choices and the insured vehicle. It is Serializable and
 * marked for Parceler so it can be passed between Android components. Its fields are
 * package-private because PolicyEntity$$Parcelable reads and writes them directly, so any field
 * added here must also be added to both write and read there. Instances come either from the
 * no-arg constructor, which presets contract dates, or from the constructor that takes a service
 * response.
 */
package lv.tele2.app.menu.services.servicelist;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lv.tele2.app.entities.CarInsuranceDetailsObject;
import lv.tele2.app.entities.InsuranceVasResponceObject;
import lv.tele2.app.entities.KaskoProductObject;
import lv.tele2.app.entities.enums.KaskoType;

import org.parceler.Parcel;

@Parcel
public class PolicyEntity implements Serializable {

    Date calculationDate;
    String carRegistrationDocumentNumber;
    String carRegistrationNumber;
    String clientEmail;
    String clientFullName;
    String clientPersonalCode;
    String clientPhoneNumber;
    Date contractEnd;
    /**
     * Defaults to the moment of construction. The response constructor replaces it only when car
     * details are present.
     */
    Date contractStart = new Date();
    /**
     * The boxed Boolean allows three states: null (unset), false and true.
     */
    Boolean coverTheft;
    Integer driverExperience;
    File frontPanel;
    File frontRight;
    /**
     * A primitive, so it is 0 rather than null when unset and is parceled without a null marker.
     */
    long id;
    KaskoProductObject kaskoProduct;
    ArrayList<KaskoProductObject> kaskoProductObjects;
    KaskoType kaskoType;
    BigDecimal monthlyPayment;
    Boolean pending;
    String policyName;
    String policyNo;
    Long productNr;
    File rearLeft;
    Long sumInsured;
    /**
     * Starts as an empty list rather than null. setTerminateDates can still replace it with null.
     */
    List<Date> terminateDates = new ArrayList<>();
    VehicleEntity vehicleEntity;

    /**
     * Sets contractEnd to the same moment three years on, using the default time zone and locale.
     * Calendar.add clamps the day when the target month is shorter.
     */
    public PolicyEntity() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 3);
        contractEnd = calendar.getTime();
    }

    public Date getCalculationDate() {
        return calculationDate;
    }

    public String getCarRegistrationDocumentNumber() {
        return carRegistrationDocumentNumber;
    }

    public String getCarRegistrationNumber() {
        return carRegistrationNumber;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public String getClientFullName() {
        return clientFullName;
    }

    public String getClientPersonalCode() {
        return clientPersonalCode;
    }

    public String getClientPhoneNumber() {
        return clientPhoneNumber;
    }

    public Date getContractEnd() {
        return contractEnd;
    }

    public Date getContractStart() {
        return contractStart;
    }

    public Boolean getCoverTheft() {
        return coverTheft;
    }

    public Integer getDriverExperience() {
        return driverExperience;
    }

    public File getFrontPanel() {
        return frontPanel;
    }

    public File getFrontRight() {
        return frontRight;
    }

    public long getId() {
        return id;
    }

    public KaskoProductObject getKaskoProduct() {
        return kaskoProduct;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this entity.
     */
    public ArrayList<KaskoProductObject> getKaskoProductObjects() {
        return kaskoProductObjects;
    }

    public KaskoType getKaskoType() {
        return kaskoType;
    }

    public BigDecimal getMonthlyPayment() {
        return monthlyPayment;
    }

    public Boolean getPending() {
        return pending;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public Long getProductNr() {
        return productNr;
    }

    public File getRearLeft() {
        return rearLeft;
    }

    public Long getSumInsured() {
        return sumInsured;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Date> getTerminateDates() {
        return terminateDates;
    }

    public VehicleEntity getVehicleEntity() {
        return vehicleEntity;
    }

    public void setCalculationDate(Date calculationDate) {
        this.calculationDate = calculationDate;
    }

    public void setCarRegistrationDocumentNumber(String carRegistrationDocumentNumber) {
        this.carRegistrationDocumentNumber = carRegistrationDocumentNumber;
    }

    public void setCarRegistrationNumber(String carRegistrationNumber) {
        this.carRegistrationNumber = carRegistrationNumber;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public void setClientFullName(String clientFullName) {
        this.clientFullName = clientFullName;
    }

    public void setClientPersonalCode(String clientPersonalCode) {
        this.clientPersonalCode = clientPersonalCode;
    }

    public void setClientPhoneNumber(String clientPhoneNumber) {
        this.clientPhoneNumber = clientPhoneNumber;
    }

    public void setContractEnd(Date contractEnd) {
        this.contractEnd = contractEnd;
    }

    public void setContractStart(Date contractStart) {
        this.contractStart = contractStart;
    }

    public void setCoverTheft(Boolean coverTheft) {
        this.coverTheft = coverTheft;
    }

    public void setDriverExperience(Integer driverExperience) {
        this.driverExperience = driverExperience;
    }

    public void setFrontPanel(File frontPanel) {
        this.frontPanel = frontPanel;
    }

    public void setFrontRight(File frontRight) {
        this.frontRight = frontRight;
    }

    public void setKaskoProduct(KaskoProductObject kaskoProduct) {
        this.kaskoProduct = kaskoProduct;
    }

    public void setKaskoProductObjects(ArrayList<KaskoProductObject> kaskoProductObjects) {
        this.kaskoProductObjects = kaskoProductObjects;
    }

    public void setKaskoType(KaskoType kaskoType) {
        this.kaskoType = kaskoType;
    }

    public void setMonthlyPayment(BigDecimal monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public void setPending(Boolean pending) {
        this.pending = pending;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setProductNr(Long productNr) {
        this.productNr = productNr;
    }

    public void setRearLeft(File rearLeft) {
        this.rearLeft = rearLeft;
    }

    public void setSumInsured(Long sumInsured) {
        this.sumInsured = sumInsured;
    }

    public void setTerminateDates(List<Date> terminateDates) {
        this.terminateDates = terminateDates;
    }

    public void setVehicleEntity(VehicleEntity vehicleEntity) {
        this.vehicleEntity = vehicleEntity;
    }

    /**
     * Builds a policy from a service response. It copies the id, policy number, email and pending
     * state, and sets calculationDate to now. This constructor does not run the no-arg one, so
     * contractEnd starts as null here.
     */
    public PolicyEntity(InsuranceVasResponceObject object) {
        this.id = object.getId();
        this.policyNo = object.getPolicyId();
        this.clientEmail = object.getEmail();
        this.pending = object.isPending();
        this.calculationDate = new Date();

        CarInsuranceDetailsObject car = object.getCarInsuranceDetails();
        // Without car details, contractStart keeps its field default of now, while contractEnd and
        // vehicleEntity stay null.
        if (car != null) {
            this.contractStart = object.getCarInsuranceDetails().getOriginalStartDate();
            this.contractEnd = object.getCarInsuranceDetails().getOriginalEndDate();
            // The arguments map by position to VehicleEntity's brand, model, licensePlate, vin and
            // manufactureDate parameters.
            this.vehicleEntity = new VehicleEntity(
                    car.getCarManufacturer(),
                    car.getCarModel(),
                    car.getCarRegNo(),
                    car.getCarDocNo(),
                    car.getCarModelYear()
            );
        }
    }

}
