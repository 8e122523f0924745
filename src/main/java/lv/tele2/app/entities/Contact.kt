package lv.tele2.app.entities

import android.net.Uri
import app.common.keepFirstEightDigits

data class Contact(
        val id: Long,
        val title: String,
        val photoUri: Uri? = null,
        val phoneNumber: String
) {

    // First letters of at most the first two words of the title
    val initials: String

    val msisdn: String

    init {
        // Needs at least one non-empty word, or reduce throws. "Anna Lee Smith" gives "AL".
        initials = title.split(" ").mapNotNull { it.firstOrNull()?.toString() }.take(2).reduce { i1, i2 -> i1 + i2 }
        msisdn = "371${phoneNumber.keepFirstEightDigits()}"
    }
}
