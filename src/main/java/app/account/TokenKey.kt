/*
 * Pairs each stored account field with its current storage key, the _v2 name, and the older key it
 * replaces. AccountMigrator reads oldKey, copies values into AccountStore and clears oldKey. The
 * strings are the literal keys in stored account data, so changing either one means values stored
 * under the previous string are no longer found.
 */
package app.account

enum class TokenKey(val key: String, val oldKey: String) {
    ACCESS_TOKEN("key_access_token_v2", "key_access_token"),
    REFRESH_TOKEN("key_refresh_token_v2", "key_refresh_token"),
    SELFCARE_TOKEN_EXPIRE_TIME("key_selfcare_token_expire_time_v2", "key_selfcare_token_expire_time"),

    BRANDTIER_ACCESS_TOKEN("key_brandtier_access_token_v2", "key_brandtier_access_token"),
    BRANDTIER_REFRESH_TOKEN("key_brandtier_refresh_token_v2", "key_brandtier_refresh_token"),
    BRANDTIER_TOKEN_EXPIRE_TIME("key_brantdier_token_expire_time_v2", "key_brantdier_token_expire_time"),
    USER_TYPE("key_user_type_v2", "key_user_type"),
    USER_LOGIN_TYPE("key_user_login_type_v2", "key_user_login_type"),
    CUSTOMER_ROLE("key_customer_type_v2", "key_customer_type"),
    CUSTOMER_LEGAL_TYPE("key_customer_legal_type_v2", "key_customer_legal_type"),
    LOGIN_MSISDN("key_login_msisdn_v2", "key_login_msisdn"),
    LOGIN_PASSWORD("key_login_password_v2", "key_login_password"),
    ACTIVE_MSISDN("key_active_msisdn_v2", "key_active_msisdn"),
    CURRENT_MSISDN("key_current_msisdn_v2", "key_current_msisdn"),
    ACCOUNT_NUMBER("key_account_number_v2", "key_account_number"),
    ACCOUNT_USER_NAME("key_account_user_name_v2", "key_account_user_name"),
    FCM_TOKEN("key_fcm_token_v2", "key_fcm_token"),
}
