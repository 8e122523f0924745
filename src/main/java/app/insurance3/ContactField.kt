/*
 * Enumerates seven field keys: date, location, description, name, surname, phone and email.
 */
package app.insurance3

enum class ContactField {
    DATE,
    LOCATION,
    DESCRIPTION,
    NAME, SURNAME,
    PHONE, EMAIL
}
