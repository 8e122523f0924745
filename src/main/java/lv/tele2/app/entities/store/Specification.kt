package lv.tele2.app.entities.store

import ce.c_2

/**
 * No field is nullable, so every instance carries all three capability flags and both OS strings.
 */
data class Specification(
    @field:c_2("has_5g")
    val has5g: Boolean,
    @field:c_2("has_esim")
    val hasEsim: Boolean,
    @field:c_2("has_nfc")
    val hasNfc: Boolean,
    @field:c_2("os_name")
    val osName: String,
    @field:c_2("os_version")
    val osVersion: String
)
