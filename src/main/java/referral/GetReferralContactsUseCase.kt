/*
 * Builds the contact lists for the referral screen: each contact is marked as already referred or
 * not, and as a customer or not, then split into two lists. invoke queries all contacts and passes
 * them to getReferredContactsAndCustomers, which loads the pending referred numbers and runs the
 * customer check. buildReferralContacts merges both results per contact before duplicates are
 * removed and the list is split.
 */
package referral

import app.rx.AppSchedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import lv.tele2.app.entities.Contact
import lv.tele2.app.entities.referral.ReferralContact

class GetReferralContactsUseCase(
    private val contactsRepository: ContactsRepository,
    private val referredNumbersModel: PendingReferralCodesStore,
    private val customersRepository: CustomersChecker,
    private val schedulers: AppSchedulers
) {

    suspend operator fun invoke(): ReferralContactsResult = try {
        val allContacts = contactsRepository.queryAllContacts()
        val referredContacts = getReferredContactsAndCustomers(allContacts)
        val referralContacts = buildReferralContacts(
            contacts = allContacts,
            referredNumbers = referredContacts.first,
            customers = referredContacts.second
        )

        // Keeps only the first contact for each details.phoneNumber, so a number saved twice
        // appears once.
        val uniqueReferralContacts = referralContacts.distinctBy { it.details.phoneNumber }

        // The two filters partition the deduplicated list, so every contact lands in exactly one
        // of the lists.
        val tele2Contacts = uniqueReferralContacts.filter { it.isTele2Customer }
        val invitableContacts = uniqueReferralContacts.filter { !it.isTele2Customer }

        ReferralContactsResult(tele2Contacts, invitableContacts)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        ReferralContactsResult.empty()
    }

    private suspend fun getReferredContactsAndCustomers(allContacts: List<Contact>): Pair<Set<String>, List<String>> {
        // Both loads run on the subscribe scheduler one after the other, and the customer check
        // starts only after the referred numbers arrive.
        val referredContacts = withContext(schedulers.subscribeScheduler().asCoroutineDispatcher()) {
            referredNumbersModel.load().await()
        }
        val customers = withContext(schedulers.subscribeScheduler().asCoroutineDispatcher()) {
            customersRepository.checkContacts(allContacts).await()
        }
            .filter { it.belongsToTele2 }
            .map { it.msisdn }

        return Pair(referredContacts, customers)
    }

    data class ReferralContactsResult(
        val tele2Contacts: List<ReferralContact>,
        val invitableContacts: List<ReferralContact>
    ) {
        companion object {
            fun empty() = ReferralContactsResult(emptyList(), emptyList())
        }
    }

    private companion object {

        private fun buildReferralContacts(
            contacts: List<Contact>,
            referredNumbers: Set<String>,
            customers: List<String>
        ): List<ReferralContact> = buildList(contacts.size) {
            for (contact in contacts) {
                // Matching uses msisdn, so a contact whose msisdn is in the pending set gets
                // isEnabled false and cannot be invited again.
                val isAlreadyReferred = contact.msisdn in referredNumbers
                val isTele2Customer = contact.msisdn in customers
                add(
                    ReferralContact(
                        details = contact,
                        isEnabled = !isAlreadyReferred,
                        isTele2Customer = isTele2Customer
                    )
                )
            }
        }
    }
}
