/*
 * Incident categories plus UNDEFINED; the empty companion lets extensions attach.
 */
package lv.tele2.app.entities.torderia

enum class NetSecurityIncidentType {
    MALICIOUS,
    MALWARE,
    PHISHING,
    UNDEFINED;

    companion object
}
