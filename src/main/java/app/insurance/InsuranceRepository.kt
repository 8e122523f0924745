/*
 * Builds and sends mobile insurance requests: cancellation, damage claims, claim status lookups,
 * and orders for insurance or price plans. Every method reads the account number and active phone
 * number from the account store when it is called, not when the returned Rx source is subscribed.
 * A claim is sent as a map of text form parts built from the form data and policy, plus an
 * optional file part.
 */
package app.insurance

import android.content.ContentResolver
import api.CustomerServiceApi
import app.account.AccountStore
import app.address.step.FileAttachment
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import lv.tele2.app.entities.CancelInsuranceRequest
import lv.tele2.app.entities.ClaimStatusResponse
import lv.tele2.app.entities.OrderInsuranceRequest
import lv.tele2.app.entities.OrderPricePlanRequest
import lv.tele2.app.entities.deviceinsurance.DeviceInsuranceDomain
import lv.tele2.app.entities.deviceinsurance.InsuranceClaimFormData
import lv.tele2.app.utils.DateUtils
import support.ContentUriRequestBody

class InsuranceRepository(
        private val btApiService: CustomerServiceApi,
        private val accountHelper: AccountStore,
        private val contentResolver: ContentResolver) {

    companion object {

        /**
         * Each value is sent as its UTF-8 bytes. The media type comes from parsing the string
         * formData, and a null parse result leaves the part without a Content-Type.
         */
        private fun createFormPart(value: String): RequestBody {
            return value.toRequestBody("formData".toMediaTypeOrNull())
        }

        /**
         * The body wraps the attachment's content URI together with the resolver. The part's field
         * name is policeReport and the attachment title becomes its filename.
         */
        fun createAttachmentPart(attachment: FileAttachment, contentResolver: ContentResolver): MultipartBody.Part {
            val requestBody = ContentUriRequestBody(contentResolver, attachment.uri)
            return MultipartBody.Part.createFormData("policeReport", attachment.title, requestBody)
        }

        fun buildClaimFormFields(formData: InsuranceClaimFormData,
                                 insuranceDomain: DeviceInsuranceDomain,
                                 language: String) : Map<String, RequestBody> {



            // Bracketed keys such as contactPerson[name] group the contact details under one name
            // in the form encoding. Renaming any key changes what the receiving side sees.
            val fields = mutableMapOf<String,RequestBody>()
            fields["id"] = createFormPart(insuranceDomain.id.toString())
            // A missing IMEI is sent as an empty string, so the field is always present.
            fields["imei"] = createFormPart(insuranceDomain.imeiNumber.orEmpty())
            fields["policyNumber"] = createFormPart(insuranceDomain.policyNumber)
            fields["language"] = createFormPart(language)

            // The claim type contributes its value property, not its own string form.
            fields["causeOfDamage"] = createFormPart(formData.claimType.value)
            fields["incidentDescription"] = createFormPart(formData.incidentDescription)
            fields["incidentLocation"] = createFormPart(formData.incidentLocation)

            // The date goes through DateUtils.utcOffsetFormatter, so changing that formatter
            // changes the text sent with every claim.
            val incidentDateStr = formData.date.toString(DateUtils.utcOffsetFormatter)

            fields["incidentDate"] = createFormPart(incidentDateStr)

            fields["contactPerson[name]"] = createFormPart(formData.name)
            fields["contactPerson[surname]"] = createFormPart(formData.surname)
            fields["contactPerson[phoneNumber]"] = createFormPart(formData.msisdn)
            fields["contactPerson[email]"] = createFormPart(formData.email)

            return fields
        }
    }

    fun cancelInsurance(insuranceId: Int, policyNumber: String): Completable {
        return btApiService.cancelMobileInsurance(accountHelper.getAccountNumber(),
            accountHelper.getActiveMsisdn(),
            CancelInsuranceRequest(insuranceId, policyNumber))
    }

    fun submitClaim(formData: InsuranceClaimFormData,
                    insuranceDomain: DeviceInsuranceDomain,
                    language: String,
                    attachment: FileAttachment?) : Completable {

        val formFields = buildClaimFormFields(formData, insuranceDomain, language)

        // A null attachment gives a null part, so the claim is sent with text fields only.
        val requestAttachment =
                attachment?.let { createAttachmentPart(it, contentResolver) }

        return btApiService.submitMobileInsuranceClaim(
            accountHelper.getAccountNumber(),
            accountHelper.getActiveMsisdn(),
            formFields,
            requestAttachment
        )
    }

    fun getClaimStatus(insuranceId: Int,
                       policyNumber: String,
                       language: String,
    ): Single<ClaimStatusResponse> {
        // The numeric insurance id is sent to the API as a string.
        return btApiService.getClaimStatus(
            accountNo = accountHelper.getAccountNumber(),
            msisdn = accountHelper.getActiveMsisdn(),
            id = insuranceId.toString(),
            policyNumber = policyNumber,
            language = language
        )
    }

    /**
     * All four strings go unchanged into a single request body. birthDate is neither parsed nor
     * validated here.
     */
    fun orderInsurance(priceId: String, email: String, birthDate: String, offerType: String): Completable {
        return btApiService.orderInsurance(
            accountNo = accountHelper.getAccountNumber(),
            msisdn = accountHelper.getActiveMsisdn(),
            request = OrderInsuranceRequest(priceId, email, birthDate, offerType)
        )
    }

    /**
     * The social group SSN, its birth date and the language are forwarded as given in one request.
     */
    fun orderPricePlan(pricePlanId: String, socialGroupSsn: String, socialGroupBirthDate: String, language: String): Completable {
        return btApiService.orderPricePlan(
            accountNo = accountHelper.getAccountNumber(),
            msisdn = accountHelper.getActiveMsisdn(),
            request = OrderPricePlanRequest(pricePlanId, socialGroupSsn, socialGroupBirthDate, language)
        )
    }
}
