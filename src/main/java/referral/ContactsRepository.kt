/*
 * Builds the list of device contacts that have a phone number, using the Android contacts provider
 * through the given ContentResolver. queryAllContacts reads phone rows sorted by display name and
 * calls queryContactPhoto once per row that has a positive id and a non-empty name. Only one entry
 * per display name is kept, so the result holds distinct names in ascending order.
 */
package referral

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.ContactsContract
import lv.tele2.app.entities.Contact

class ContactsRepository(
    private val contentResolver: ContentResolver
) {

    /**
     * Gives an empty list when the query returns null or has no rows.
     */
    suspend fun queryAllContacts(): List<Contact> {
        val contacts = mutableListOf<Contact>()

        contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            COLUMNS,
            null, null,
            "${ContactsContract.Contacts.DISPLAY_NAME} ASC"
        )?.use { cursor ->
            if (cursor.count > 0) {
                val idCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val nameCol = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                val msisdnCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                while (cursor.moveToNext()) {
                    // The column indexes are fixed for the whole cursor, so if any column is
                    // missing, every row is skipped and the list stays empty.
                    if (!(idCol >= 0 && msisdnCol >= 0 && nameCol >= 0)) continue

                    val contactId = cursor.getLong(idCol)
                    val name = cursor.getString(nameCol)
                    val phone = cursor.getString(msisdnCol)

                    var photoUri: Uri? = null
                    // The photo lookup is a separate provider query, so rows with an id of zero or
                    // less, or with a null or empty name, skip it and keep a null photo.
                    if (contactId > 0) {
                        if (!name.isNullOrEmpty()) {
                            photoUri = queryContactPhoto(contactId)
                        }
                    }

                    // Only the first entry per display name is kept
                    if (name != null && contacts.none { it.title == name }) {
                        contacts.add(Contact(contactId, name, photoUri, phone))
                    }
                }
            }
        }

        return contacts
    }

    /**
     * Only checks that the contact has a photo row in the Data table and does not read the image.
     * For id 42 it returns Contacts.CONTENT_URI plus "/42/photo". It returns null when the query
     * returns null or finds no matching row.
     */
    suspend fun queryContactPhoto(id: Long): Uri? {
        contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            "${ContactsContract.Data.CONTACT_ID} =? AND " +
                "${ContactsContract.Contacts.Photo.MIMETYPE} = '${ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE}'",
            arrayOf(id.toString()),
            null
        )?.use {
            if (it.moveToFirst()) {
                return Uri.withAppendedPath(
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id),
                    ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
                )
            }
        }

        return null
    }

    companion object {
        /**
         * This is a getter, so each access builds a new projection array.
         */
        private val COLUMNS
            get() = listOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI
            ).toTypedArray()
    }
}
