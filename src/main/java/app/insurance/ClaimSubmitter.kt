/*
 * Submits a device insurance claim in the current language and then removes the cached mobile
 * insurance data, so the next read no longer finds the pre-claim copy.
 */
package app.insurance

import app.address.step.FileAttachment
import app.prefs2.AppPreferences
import io.reactivex.Completable
import lv.tele2.app.entities.deviceinsurance.DeviceInsuranceDomain
import lv.tele2.app.entities.deviceinsurance.InsuranceClaimFormData

class ClaimSubmitter(
    private val repository: InsuranceRepository,
    private val insuranceModel: MobileInsuranceCache,
    private val sharedPreferences: AppPreferences) {

    companion object

    fun submitClaim(formData: InsuranceClaimFormData,
                    insuranceDomain: DeviceInsuranceDomain,
                    attachment: FileAttachment?) : Completable {
        val language= sharedPreferences.getLanguage().longName
        // andThen starts clearCache only after the submit completes, so a failed submit leaves the
        // cache untouched and passes its error on.
        return repository.submitClaim(formData, insuranceDomain, language, attachment)
                .andThen(clearCache())
    }

    /**
     * Removal errors are swallowed, so a cache problem cannot turn a successful submission into a
     * failure.
     */
    private fun clearCache(): Completable {
        return insuranceModel.removeFromCache()
                .ignoreElements()
                .onErrorComplete()
    }
}
