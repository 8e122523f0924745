/*
 * Holds the fields of a device insurance claim form, with the incident date as a Joda DateTime.
 */
package lv.tele2.app.entities.deviceinsurance

import org.joda.time.DateTime

data class InsuranceClaimFormData(
    val claimType: InsuranceClaimType,
    val date: DateTime,
    val incidentLocation: String,
    val incidentDescription: String,
    val name: String,
    val surname: String,
    val msisdn: String,
    val email: String
)
