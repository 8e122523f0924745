/*
 * A named app setting whose raw string value can also be read as an on/off flag. Gson maps the
 * snake_case keys onto SettingName through SerializedName.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

data class AppSetting(
    val id: String,
    val name: SettingName,
    val value: String
) {
    /**
     * Only a value that parses to the integer 1 enables the setting: "1" gives true, while "0" or
     * "true" give false.
     */
    val isEnabled: Boolean = value.toIntOrNull() == 1

    enum class SettingName {
        @SerializedName("min_version_android") MIN_VERSION_ANDROID,
        @SerializedName("min_version_ios") MIN_VERSION_IOS,
        @SerializedName("invoice_info_b2b") INVOICE_BANNER_VISIBLE_BUSINESS,
        @SerializedName("invoice_info_b2c") INVOICE_BANNER_VISIBLE_CUSTOMER,
        @SerializedName("allow_order_kasko") ALLOW_ORDER_KASKO
    }
}
