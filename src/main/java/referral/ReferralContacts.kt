/*
 * Supplies fixed sample referral data. getSampleContacts builds nine contacts, getReferralContacts
 * wraps each in a ReferralContact, and getPromotedContacts derives a second set from those
 * wrappers by shifting the ids. The object holds no mutable state, and each call builds new lists.
 */
package referral

import androidx.compose.ui.graphics.Color
import lv.tele2.app.entities.Contact
import lv.tele2.app.entities.referral.ReferralContact

object ReferralContacts {
    /**
     * The list holds eighteen colors, and two values appear twice: 0xFFC69C39 at positions seven
     * and nine, and 0xFF71B2B8 at the last two positions.
     */
    val colors = listOf(
        Color(0xFFC51914),
        Color(0xFFCA4219),
        Color(0xFFED6D20),
        Color(0xFFFC8A27),
        Color(0xFF9BCA29),
        Color(0xFFC9B754),
        Color(0xFFC69C39),
        Color(0xFFCA7721),
        Color(0xFFC69C39),
        Color(0xFF87B043),
        Color(0xFF53A426),
        Color(0xFF67971B),
        Color(0xFF13874B),
        Color(0xFF21AB66),
        Color(0xFF67B392),
        Color(0xFF1896A7),
        Color(0xFF71B2B8),
        Color(0xFF71B2B8)
    )

    /**
     * getPromotedContacts adds this to every sample id, so ids 1 to 9 become 1001 to 1009 and stay
     * distinct from the unshifted set.
     */
    const val SUGGESTED_CONTACT_SHIFT = 1000

    /**
     * Only the contacts with ids 4 and 6 are disabled (already referred), and none is a Tele2 customer.
     */
    fun getReferralContacts(): List<ReferralContact> = getSampleContacts().map { contact ->
        ReferralContact(details = contact, isEnabled = !listOf(4, 6).contains(contact.id.toInt()), isTele2Customer = false)
    }

    /**
     * Each copy keeps its source's enabled flag, so the copies with ids 1004 and 1006 stay
     * disabled; the copies are the Tele2 customers.
     */
    fun getPromotedContacts(): List<ReferralContact> = getReferralContacts().map { contact ->
        contact.copy(
            details = contact.details.copy(id = contact.details.id + SUGGESTED_CONTACT_SHIFT),
            isTele2Customer = true
        )
    }

    /**
     * All nine contacts share one name and one phone number, so only the id (1 to 9) tells them
     * apart.
     */
    fun getSampleContacts() = listOf(
        Contact(1,
            "NAME",
            phoneNumber = "+37033333333"),
        Contact(2,
            "NAME",
            phoneNumber = "+37033333333"),
        Contact(3,
            "NAME",
            phoneNumber = "+37033333333"),
        Contact(4,
            "NAME",
            phoneNumber = "+37033333333"),
        Contact(5,
            "NAME",
            phoneNumber = "+37033333333"),
        Contact(6,
            "NAME",
            phoneNumber = "+37033333333"),
        Contact(7,
            "NAME",
            phoneNumber = "+37033333333"),
        Contact(8,
            "NAME",
            phoneNumber = "+37033333333"),
        Contact(9,
            "NAME",
            phoneNumber = "+37033333333")
    )
}
