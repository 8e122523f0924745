package lv.tele2.app.entities.address

/**
 * Data-class equality compares both the text and the id.
 */
data class Address(
        val address: String,
        val id: Int
)
