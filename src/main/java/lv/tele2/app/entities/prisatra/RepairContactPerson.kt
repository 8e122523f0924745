/*
 * Serializable contact details for a repair; all four strings are non-null.
 */
package lv.tele2.app.entities.prisatra

import java.io.Serializable

data class RepairContactPerson(
    val email: String,
    val name: String,
    val phoneNumber: String,
    val surname: String
) : Serializable
