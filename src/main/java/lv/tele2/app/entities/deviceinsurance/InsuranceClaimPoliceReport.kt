package lv.tele2.app.entities.deviceinsurance

import ce.c_2

/**
 * fileContent holds the file as a String, not as raw bytes.
 */
data class InsuranceClaimPoliceReport(
    @c_2("fileContent")
    val fileContent: String,
    @c_2("fileName")
    val fileName: String
)
