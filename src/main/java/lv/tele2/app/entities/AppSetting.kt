package lv.tele2.app.entities

import ce.c_2

data class AppSetting(
    val id: String,
    val name: SettingName,
    val value: String
) {
    /**
     * Enabled only when value parses to 1, e.g. "1" or "01"; "true" gives false.
     */
    val isEnabled: Boolean = value.toIntOrNull() == 1

    enum class SettingName {
        @c_2("min_version_android") MIN_VERSION_ANDROID,
        @c_2("min_version_ios") MIN_VERSION_IOS,
        @c_2("invoice_info_b2b") INVOICE_BANNER_VISIBLE_BUSINESS,
        @c_2("invoice_info_b2c") INVOICE_BANNER_VISIBLE_CUSTOMER,
        @c_2("allow_order_kasko") ALLOW_ORDER_KASKO
    }
}
