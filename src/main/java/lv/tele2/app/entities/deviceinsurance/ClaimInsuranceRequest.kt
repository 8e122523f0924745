/*
 * Builds the Gson-serialized request body for a device insurance claim. The companion create
 * merges what the user typed with the stored insurance record. The form supplies the contact
 * person, date, location and description. The entity supplies the id, policy number and IMEI. An
 * optional police report is attached as passed.
 */
package lv.tele2.app.entities.deviceinsurance

import com.google.gson.annotations.SerializedName as ApiValue
import lv.tele2.app.utils.DateUtils

data class ClaimInsuranceRequest(
    @ApiValue("id")
    val id: Int,
    @ApiValue("imei")
    val imei: String?,
    @ApiValue("policyNumber")
    val policyNumber: String,
    @ApiValue("incidentDate")
    val incidentDate: String,
    @ApiValue("incidentLocation")
    val incidentLocation: String,
    @ApiValue("causeOfDamage")
    val causeOfDamage: String,
    @ApiValue("incidentDescription")
    val incidentDescription: String,
    @ApiValue("serialNumber")
    val serialNumber: String,
    @ApiValue("language")
    val language: String,
    @ApiValue("contactPerson")
    val contactPerson: InsuranceClaimContactPerson,
    @ApiValue("policeReport")
    val policeReport: InsuranceClaimPoliceReport?,
) {
    companion object {
        /**
         * The report defaults to null, so callers without a police report can leave it out.
         */
        fun create(
            formData: InsuranceClaimFormData,
            insuranceEntity: InsuranceEntity,
            language: String,
            report: InsuranceClaimPoliceReport? = null
        ): ClaimInsuranceRequest {
            // Latvian country code prepended to the local number
            val internationalPhone = "%s%s".format("+371", formData.msisdn)
            // The msisdn is prefixed unchanged, so 21234567 becomes +37121234567, while a number
            // already holding +371 would get it twice.
            val person = InsuranceClaimContactPerson(formData.name, formData.surname, formData.email, internationalPhone)
            // incidentDate uses DateUtils.isoLocalFormatter, not the form's own format.
            return ClaimInsuranceRequest(
                id = insuranceEntity.id,
                policyNumber = insuranceEntity.policyNumber,
                incidentDate = formData.date.toString(DateUtils.isoLocalFormatter),
                incidentLocation = formData.incidentLocation,
                causeOfDamage = formData.incidentDescription,
                incidentDescription = formData.incidentDescription,
                imei = insuranceEntity.imeiNumber,
                serialNumber = "",
                language = language,
                contactPerson = person,
                policeReport = report,
            )
        }
    }
}
