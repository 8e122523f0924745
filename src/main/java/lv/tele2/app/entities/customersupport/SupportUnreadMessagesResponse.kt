/*
 * Reply listing unread support messages; serializable, like each message it holds.
 */
package lv.tele2.app.entities.customersupport

data class SupportUnreadMessagesResponse(
    val list: List<SupportMessage>
) : java.io.Serializable
