/*
 * Holds one device identifier; unlike the neighbouring types it is neither Serializable nor
 * Parcelable.
 */
package lv.tele2.app.entities.prisatra

data class RepairFollowRequest(val deviceIdentifier: String)
