/*
 * Orders a price plan for a social group by passing the plan id, the ssn and birth date strings,
 * and the stored language's long name to the repository.
 */
package app.ordering

import app.insurance.InsuranceRepository
import app.prefs2.AppPreferences
import io.reactivex.Completable

/**
 * Business logic of ordering plan with social group
 * */
class SocialGroupLoader (
    private val repository: InsuranceRepository,
    private val sharedPreferences: AppPreferences,
) {
    fun loadSocialGroup(pricePlanId: String, socialGroupSsn: String, socialGroupBirthDate: String): Completable {
        return repository.orderPricePlan(pricePlanId, socialGroupSsn, socialGroupBirthDate, sharedPreferences.language.longName)
    }
}
