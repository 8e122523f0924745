/*
 * Maps a status code string to its enum entry, falling back to UNKNOWN when no entry has that
 * code.
 */
package lv.tele2.app.entities.hor

enum class PolicyStatusType(val status: String, val statusName: String) {
    UNKNOWN("", "Unknown"),
    DELETED("PST000", "Deleted"),
    INFORCE("PST010", "Inforce"),
    CANCELED("PST020", "Canceled"),
    NOT_FOUND("PST030", "Not found"),
    EXPIRED("PST040", "Expired");

    companion object {
        /**
         * Built once from all entries and keyed by status code.
         */
        val codes = values().associate { it.status to it }

        fun fromPolicyStatus(policyStatus: PolicyStatus): PolicyStatusType {
            return codes[policyStatus.status] ?: UNKNOWN
        }
    }
}
