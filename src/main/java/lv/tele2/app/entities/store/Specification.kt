/*
 * Holds a device's specification, which Gson reads from JSON: whether it supports 5G, eSIM and
 * NFC, and its operating system name and version.
 */
package lv.tele2.app.entities.store

import com.google.gson.annotations.SerializedName

data class Specification(
    @field:SerializedName("has_5g")
    val has5g: Boolean,
    @field:SerializedName("has_esim")
    val hasEsim: Boolean,
    @field:SerializedName("has_nfc")
    val hasNfc: Boolean,
    @field:SerializedName("os_name")
    val osName: String,
    @field:SerializedName("os_version")
    val osVersion: String
)
