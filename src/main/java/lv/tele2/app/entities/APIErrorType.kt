/*
 * Translates error identifiers from two sources, ErrorType and ErrorCode, into one set of
 * constants. Each constant carries the Android string resource id of the message to show for it.
 * Callers pass either kind of value, possibly null, to one of the two from overloads in the
 * companion object. Each overload returns the constant with the same name, and null becomes
 * UNKNOWN. UI code can then resolve resId to text without knowing which layer produced the error.
 * Many constants share a message, so two different types can produce identical text for the user.
 */
package lv.tele2.app.entities

import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.enums.ErrorType

/**
 * resId is a resource id from the app's generated R class, meant for a string lookup such as
 * Context.getString. Changing an entry's argument changes the message only for that constant.
 * Several constants share the generic message, so a new constant with no dedicated string can
 * reuse it.
 */
enum class APIErrorType(val resId: Int) {
    /**
     * Returned by both overloads when their argument is null. It is also the result for
     * ErrorType.UNKNOWN, but no ErrorCode branch produces it.
     */
    UNKNOWN(R.string.error_message_generic),
    /**
     * Only the ErrorType overload returns this constant. The ErrorCode overload has no branch that
     * yields it.
     */
    NETWORK_ERROR(R.string.error_message_generic),
    PASSWORD_TOO_MANY_ATTEMPTS(R.string.error_too_many_password_attempts),
    UNAUTHORIZED_ACCESS(R.string.error_message_generic),
    /**
     * USER_NOT_FOUND and USER_NOT_EXISTS point at this same string, so all three show the same
     * text. ACCOUNT_NO_NOT_FOUND uses a different string.
     */
    USER_NOT_REGISTERED(R.string.auth_error_user_not_registered),
    /**
     * INVALID_PASSWORD and BAD_ARGUMENT reuse this string as well. The user cannot tell these
     * three cases apart from the message alone.
     */
    BAD_CREDENTIALS(R.string.error_invalid_password),
    IP_INFO_NOT_AVAILABLE(R.string.error_message_generic),
    /**
     * Shares its message with INVALID_MSISDN. UNKNOWN_MSISDN, by contrast, falls back to the
     * generic message.
     */
    ILLEGAL_MSISDN(R.string.error_invalid_msisdn),
    ACCESS_DENIED(R.string.error_message_generic),
    NO_ASSOCIATED_SELFCARE_USERS(R.string.error_message_generic),
    INVALID_TRANSACTION_CODE(R.string.error_message_generic),
    EXPIRED_TRANSACTION_CODE(R.string.error_message_generic),
    INVALID_MSISDN(R.string.error_invalid_msisdn),
    UNKNOWN_MSISDN(R.string.error_message_generic),
    ACCOUNT_NO_NOT_FOUND(R.string.auth_error_user_not_found),
    INVALID_PASSWORD(R.string.error_invalid_password),
    USER_NOT_FOUND(R.string.auth_error_user_not_registered),
    /**
     * The resource name points to a cool-down message, unlike BAD_TEMP_PASSWORD, which has its own
     * string.
     */
    TEMP_PASSWORD(R.string.error_temp_password_cool_down),
    USER_REGISTRATION_FINISHED(R.string.auth_error_user_registration_finished),
    USER_REGISTRATION_NOT_FINISHED(R.string.auth_error_user_registration_not_finished),
    USER_NOT_EXISTS(R.string.auth_error_user_not_registered),
    BAD_TEMP_PASSWORD(R.string.auth_error_bad_temp_pass),
    INVALID_PERMANENT_PASSWORD(R.string.auth_error_invalid_perm_pass),
    LIMITED_MSISDN_ACCESS_FORBIDDEN(R.string.error_message_generic),
    INVOICES_NULL_MSISDN(R.string.error_message_generic),
    INVOICES_INVALID_MONTH_RANGE(R.string.error_message_generic),
    INVOICES_NO_DATA(R.string.error_message_generic),
    PRICE_PLAN_CHANGE_CURRENT_MONTH_UNAVAILABLE(R.string.error_price_plan_change_current_month_unavailable),
    INVOICES_OTHER(R.string.error_message_generic),
    /**
     * Reports that an order was accepted and will complete later, so this constant describes a
     * pending outcome rather than a plain failure.
     */
    ORDER_IS_BEING_PROCESSED(R.string.error_price_plan_order_succesfull_created_will_be_done_in_hour),
    SALES_PLANT_NOT_ALLOWED(R.string.error_sales_plant_not_allowed),
    CURRENT_PRICE_PLAN(R.string.error_current_price_plan),
    LIMITED_USER(R.string.error_limited_user),
    INVALID_RESPONSE(R.string.error_invalid_response),
    SERVICE_FAULT(R.string.error_service_fault),
    ORDER_PRICEPLAN_UNKNOWN(R.string.error_order_priceplan_unknown),
    DEACTIVATE_VAS_IS_BEING_PROCESSED(R.string.error_deactivate_vas_is_being_processed),
    PRICEPLAN_NOT_FOUND(R.string.error_priceplan_not_found),
    /**
     * The two HAS_PENDING_ORDERS constants share one message. The two LEVEL_PENDING_ORDERS
     * constants share a different one.
     */
    SPENDING_MSISDN_HAS_PENDING_ORDERS(R.string.error_credit_limit_order_will_be_done_in_hour),
    PREMIUM_MSISDN_HAS_PENDING_ORDERS(R.string.error_credit_limit_order_will_be_done_in_hour),
    SPENDING_MSISDN_LEVEL_PENDING_ORDERS(R.string.error_order_in_progess),
    PREMIUM_MSISDN_LEVEL_PENDING_ORDERS(R.string.error_order_in_progess),
    COMBINED_LIMITS_OVER_CREDIT(R.string.error_combined_limits_higher_than_credit),
    NOT_FOUND(R.string.error_message_generic),
    DATA_USE_NULL_MSISDN(R.string.error_message_generic),
    VAS_ALREADY_ACTIVE(R.string.error_vas_already_active),
    DATA_USE_INVALID_MONTH_RANGE(R.string.error_message_generic),

    // Help on the Road
    OBJECT_INSURANCE_NOT_AVAILABLE(R.string.help_on_road_error_object_insurance_not_available),
    /**
     * Every constant from here through WRONG_POLICY_PRODUCT uses a help_on_road string resource.
     * Each of them has its own string rather than the generic message.
     */
    OWNER_NOT_FOUND(R.string.help_on_road_error_owner_not_found),
    REQUIRED_POLICY_HOLDER(R.string.help_on_road_error_required_policy_holder),
    REQUIRED_PERSON_CODE_OR_VEHICLE_REG_CERT_NR(R.string.help_on_road_error_required_person_code_or_vehicle_reg_cert_nr),
    VEHICLE_NOT_FOUND(R.string.help_on_road_error_vehicle_not_found),
    /**
     * The constant name is spelled differently from its resource name. Both mapping functions
     * refer to the name as it stands, so a rename must update the branches in both from overloads.
     */
    DATA_AUTHORIZAATION_FAILED(R.string.help_on_road_error_data_authorization_failed),
    FUNCTIONAL_AUTHORIZATION_FAILED(R.string.help_on_road_error_functional_authorization_failed),
    POLICY_AUTHORIZATION_REQUIRED(R.string.help_on_road_error_policy_authorization_required),
    POLICY_DATA_CHANGED(R.string.help_on_road_error_policy_data_changed),
    POLICY_NOT_FOUND(R.string.help_on_road_error_policy_not_found),
    POLICY_DOCUMENTS_NOT_AVAILABLE(R.string.help_on_road_error_policy_documents_not_available),
    SERVICE_TEMPORARY_UNAVAILABLE(R.string.help_on_road_error_service_temporary_unavailable),
    SYSTEM_ERROR(R.string.help_on_road_error_system_error),
    WRONG_POLICY_PRODUCT(R.string.help_on_road_error_wrong_policy_product),

    /**
     * Only the ErrorCode overload returns this constant, and it reuses the invalid-password
     * message. The semicolon after this last entry is required because the enum body continues
     * with a companion object.
     */
    BAD_ARGUMENT(R.string.error_invalid_password);

    /**
     * Holds the two conversion entry points. Because they are overloads, a call resolves by the
     * static type of its argument, and passing a bare null literal would be ambiguous between
     * them.
     */
    companion object {

        /**
         * Converts an ErrorType by matching names one to one. The when has no else branch and is
         * returned as a value, so the compiler rejects it unless every ErrorType case is listed.
         * Adding a constant to ErrorType therefore forces a new branch here. Example:
         * ErrorType.INVALID_MSISDN returns INVALID_MSISDN, whose resId is error_invalid_msisdn.
         */
        fun from(type: ErrorType?): APIErrorType {
            return when (type) {
                // Null and ErrorType.UNKNOWN share one branch. A missing type and an explicitly
                // unknown one both end up with the generic message.
                null, ErrorType.UNKNOWN -> UNKNOWN
                ErrorType.NETWORK_ERROR -> NETWORK_ERROR
                ErrorType.PASSWORD_TOO_MANY_ATTEMPTS -> PASSWORD_TOO_MANY_ATTEMPTS
                ErrorType.UNAUTHORIZED_ACCESS -> UNAUTHORIZED_ACCESS
                ErrorType.USER_NOT_REGISTERED -> USER_NOT_REGISTERED
                ErrorType.BAD_CREDENTIALS -> BAD_CREDENTIALS
                ErrorType.IP_INFO_NOT_AVAILABLE -> IP_INFO_NOT_AVAILABLE
                ErrorType.ILLEGAL_MSISDN -> ILLEGAL_MSISDN
                ErrorType.ACCESS_DENIED -> ACCESS_DENIED
                ErrorType.NO_ASSOCIATED_SELFCARE_USERS -> NO_ASSOCIATED_SELFCARE_USERS
                ErrorType.INVALID_TRANSACTION_CODE -> INVALID_TRANSACTION_CODE
                ErrorType.EXPIRED_TRANSACTION_CODE -> EXPIRED_TRANSACTION_CODE
                ErrorType.INVALID_MSISDN -> INVALID_MSISDN
                ErrorType.UNKNOWN_MSISDN -> UNKNOWN_MSISDN
                ErrorType.ACCOUNT_NO_NOT_FOUND -> ACCOUNT_NO_NOT_FOUND
                ErrorType.INVALID_PASSWORD -> INVALID_PASSWORD
                ErrorType.USER_NOT_FOUND -> USER_NOT_FOUND
                ErrorType.TEMP_PASSWORD -> TEMP_PASSWORD
                ErrorType.USER_REGISTRATION_FINISHED -> USER_REGISTRATION_FINISHED
                ErrorType.USER_REGISTRATION_NOT_FINISHED -> USER_REGISTRATION_NOT_FINISHED
                ErrorType.USER_NOT_EXISTS -> USER_NOT_EXISTS
                ErrorType.BAD_TEMP_PASSWORD -> BAD_TEMP_PASSWORD
                ErrorType.INVALID_PERMANENT_PASSWORD -> INVALID_PERMANENT_PASSWORD
                ErrorType.LIMITED_MSISDN_ACCESS_FORBIDDEN -> LIMITED_MSISDN_ACCESS_FORBIDDEN
                ErrorType.INVOICES_NULL_MSISDN -> INVOICES_NULL_MSISDN
                ErrorType.INVOICES_INVALID_MONTH_RANGE -> INVOICES_INVALID_MONTH_RANGE
                ErrorType.INVOICES_NO_DATA -> INVOICES_NO_DATA
                ErrorType.PRICE_PLAN_CHANGE_CURRENT_MONTH_UNAVAILABLE -> PRICE_PLAN_CHANGE_CURRENT_MONTH_UNAVAILABLE
                ErrorType.INVOICES_OTHER -> INVOICES_OTHER
                ErrorType.ORDER_IS_BEING_PROCESSED -> ORDER_IS_BEING_PROCESSED
                ErrorType.SALES_PLANT_NOT_ALLOWED -> SALES_PLANT_NOT_ALLOWED
                ErrorType.CURRENT_PRICE_PLAN -> CURRENT_PRICE_PLAN
                ErrorType.LIMITED_USER -> LIMITED_USER
                ErrorType.INVALID_RESPONSE -> INVALID_RESPONSE
                ErrorType.SERVICE_FAULT -> SERVICE_FAULT
                ErrorType.ORDER_PRICEPLAN_UNKNOWN -> ORDER_PRICEPLAN_UNKNOWN
                ErrorType.DEACTIVATE_VAS_IS_BEING_PROCESSED -> DEACTIVATE_VAS_IS_BEING_PROCESSED
                ErrorType.PRICEPLAN_NOT_FOUND -> PRICEPLAN_NOT_FOUND
                ErrorType.SPENDING_MSISDN_HAS_PENDING_ORDERS -> SPENDING_MSISDN_HAS_PENDING_ORDERS
                ErrorType.PREMIUM_MSISDN_HAS_PENDING_ORDERS -> PREMIUM_MSISDN_HAS_PENDING_ORDERS
                ErrorType.SPENDING_MSISDN_LEVEL_PENDING_ORDERS -> SPENDING_MSISDN_LEVEL_PENDING_ORDERS
                ErrorType.PREMIUM_MSISDN_LEVEL_PENDING_ORDERS -> PREMIUM_MSISDN_LEVEL_PENDING_ORDERS
                ErrorType.COMBINED_LIMITS_OVER_CREDIT -> COMBINED_LIMITS_OVER_CREDIT
                ErrorType.NOT_FOUND -> NOT_FOUND
                ErrorType.DATA_USE_NULL_MSISDN -> DATA_USE_NULL_MSISDN
                ErrorType.VAS_ALREADY_ACTIVE -> VAS_ALREADY_ACTIVE
                ErrorType.DATA_USE_INVALID_MONTH_RANGE -> DATA_USE_INVALID_MONTH_RANGE
                // From this branch down, the ErrorType cases map onto the help-on-road constants
                // declared after the comment in the entry list.
                ErrorType.OBJECT_INSURANCE_NOT_AVAILABLE -> OBJECT_INSURANCE_NOT_AVAILABLE
                ErrorType.OWNER_NOT_FOUND -> OWNER_NOT_FOUND
                ErrorType.REQUIRED_POLICY_HOLDER -> REQUIRED_POLICY_HOLDER
                ErrorType.REQUIRED_PERSON_CODE_OR_VEHICLE_REG_CERT_NR -> REQUIRED_PERSON_CODE_OR_VEHICLE_REG_CERT_NR
                ErrorType.VEHICLE_NOT_FOUND -> VEHICLE_NOT_FOUND
                ErrorType.DATA_AUTHORIZAATION_FAILED -> DATA_AUTHORIZAATION_FAILED
                ErrorType.FUNCTIONAL_AUTHORIZATION_FAILED -> FUNCTIONAL_AUTHORIZATION_FAILED
                ErrorType.POLICY_AUTHORIZATION_REQUIRED -> POLICY_AUTHORIZATION_REQUIRED
                ErrorType.POLICY_DATA_CHANGED -> POLICY_DATA_CHANGED
                ErrorType.POLICY_NOT_FOUND -> POLICY_NOT_FOUND
                ErrorType.POLICY_DOCUMENTS_NOT_AVAILABLE -> POLICY_DOCUMENTS_NOT_AVAILABLE
                ErrorType.SERVICE_TEMPORARY_UNAVAILABLE -> SERVICE_TEMPORARY_UNAVAILABLE
                ErrorType.SYSTEM_ERROR -> SYSTEM_ERROR
                ErrorType.WRONG_POLICY_PRODUCT -> WRONG_POLICY_PRODUCT
            }
        }

        /**
         * Converts an ErrorCode, a type resolved from this same package, by matching names one to
         * one. As in the ErrorType overload, the when is used as a value with no else branch, so
         * every ErrorCode case must appear here. This overload never returns NETWORK_ERROR, and it
         * returns UNKNOWN only for null.
         */
        fun from(code: ErrorCode?): APIErrorType {
            return when (code) {
                // A null code is the only way this overload returns UNKNOWN. For example, a caller
                // with no code receives UNKNOWN and therefore error_message_generic.
                null -> UNKNOWN
                ErrorCode.PASSWORD_TOO_MANY_ATTEMPTS -> PASSWORD_TOO_MANY_ATTEMPTS
                ErrorCode.UNAUTHORIZED_ACCESS -> UNAUTHORIZED_ACCESS
                ErrorCode.USER_NOT_REGISTERED -> USER_NOT_REGISTERED
                ErrorCode.BAD_CREDENTIALS -> BAD_CREDENTIALS
                ErrorCode.IP_INFO_NOT_AVAILABLE -> IP_INFO_NOT_AVAILABLE
                ErrorCode.ILLEGAL_MSISDN -> ILLEGAL_MSISDN
                ErrorCode.ACCESS_DENIED -> ACCESS_DENIED
                ErrorCode.NO_ASSOCIATED_SELFCARE_USERS -> NO_ASSOCIATED_SELFCARE_USERS
                ErrorCode.INVALID_TRANSACTION_CODE -> INVALID_TRANSACTION_CODE
                ErrorCode.EXPIRED_TRANSACTION_CODE -> EXPIRED_TRANSACTION_CODE
                ErrorCode.INVALID_MSISDN -> INVALID_MSISDN
                ErrorCode.UNKNOWN_MSISDN -> UNKNOWN_MSISDN
                ErrorCode.ACCOUNT_NO_NOT_FOUND -> ACCOUNT_NO_NOT_FOUND
                ErrorCode.INVALID_PASSWORD -> INVALID_PASSWORD
                ErrorCode.USER_NOT_FOUND -> USER_NOT_FOUND
                ErrorCode.TEMP_PASSWORD -> TEMP_PASSWORD
                ErrorCode.USER_REGISTRATION_FINISHED -> USER_REGISTRATION_FINISHED
                ErrorCode.USER_REGISTRATION_NOT_FINISHED -> USER_REGISTRATION_NOT_FINISHED
                ErrorCode.USER_NOT_EXISTS -> USER_NOT_EXISTS
                ErrorCode.BAD_TEMP_PASSWORD -> BAD_TEMP_PASSWORD
                ErrorCode.INVALID_PERMANENT_PASSWORD -> INVALID_PERMANENT_PASSWORD
                ErrorCode.LIMITED_MSISDN_ACCESS_FORBIDDEN -> LIMITED_MSISDN_ACCESS_FORBIDDEN
                ErrorCode.INVOICES_NULL_MSISDN -> INVOICES_NULL_MSISDN
                ErrorCode.INVOICES_INVALID_MONTH_RANGE -> INVOICES_INVALID_MONTH_RANGE
                ErrorCode.INVOICES_NO_DATA -> INVOICES_NO_DATA
                ErrorCode.PRICE_PLAN_CHANGE_CURRENT_MONTH_UNAVAILABLE -> PRICE_PLAN_CHANGE_CURRENT_MONTH_UNAVAILABLE
                ErrorCode.INVOICES_OTHER -> INVOICES_OTHER
                ErrorCode.ORDER_IS_BEING_PROCESSED -> ORDER_IS_BEING_PROCESSED
                ErrorCode.SALES_PLANT_NOT_ALLOWED -> SALES_PLANT_NOT_ALLOWED
                ErrorCode.CURRENT_PRICE_PLAN -> CURRENT_PRICE_PLAN
                ErrorCode.LIMITED_USER -> LIMITED_USER
                ErrorCode.INVALID_RESPONSE -> INVALID_RESPONSE
                ErrorCode.SERVICE_FAULT -> SERVICE_FAULT
                ErrorCode.ORDER_PRICEPLAN_UNKNOWN -> ORDER_PRICEPLAN_UNKNOWN
                ErrorCode.DEACTIVATE_VAS_IS_BEING_PROCESSED -> DEACTIVATE_VAS_IS_BEING_PROCESSED
                ErrorCode.PRICEPLAN_NOT_FOUND -> PRICEPLAN_NOT_FOUND
                ErrorCode.SPENDING_MSISDN_HAS_PENDING_ORDERS -> SPENDING_MSISDN_HAS_PENDING_ORDERS
                ErrorCode.PREMIUM_MSISDN_HAS_PENDING_ORDERS -> PREMIUM_MSISDN_HAS_PENDING_ORDERS
                ErrorCode.SPENDING_MSISDN_LEVEL_PENDING_ORDERS -> SPENDING_MSISDN_LEVEL_PENDING_ORDERS
                ErrorCode.PREMIUM_MSISDN_LEVEL_PENDING_ORDERS -> PREMIUM_MSISDN_LEVEL_PENDING_ORDERS
                ErrorCode.COMBINED_LIMITS_OVER_CREDIT -> COMBINED_LIMITS_OVER_CREDIT
                ErrorCode.NOT_FOUND -> NOT_FOUND
                ErrorCode.DATA_USE_NULL_MSISDN -> DATA_USE_NULL_MSISDN
                ErrorCode.VAS_ALREADY_ACTIVE -> VAS_ALREADY_ACTIVE
                ErrorCode.DATA_USE_INVALID_MONTH_RANGE -> DATA_USE_INVALID_MONTH_RANGE
                // The help-on-road cases follow, in the same order as in the ErrorType overload.
                ErrorCode.OBJECT_INSURANCE_NOT_AVAILABLE -> OBJECT_INSURANCE_NOT_AVAILABLE
                ErrorCode.OWNER_NOT_FOUND -> OWNER_NOT_FOUND
                ErrorCode.REQUIRED_POLICY_HOLDER -> REQUIRED_POLICY_HOLDER
                ErrorCode.REQUIRED_PERSON_CODE_OR_VEHICLE_REG_CERT_NR -> REQUIRED_PERSON_CODE_OR_VEHICLE_REG_CERT_NR
                ErrorCode.VEHICLE_NOT_FOUND -> VEHICLE_NOT_FOUND
                ErrorCode.DATA_AUTHORIZAATION_FAILED -> DATA_AUTHORIZAATION_FAILED
                ErrorCode.FUNCTIONAL_AUTHORIZATION_FAILED -> FUNCTIONAL_AUTHORIZATION_FAILED
                ErrorCode.POLICY_AUTHORIZATION_REQUIRED -> POLICY_AUTHORIZATION_REQUIRED
                ErrorCode.POLICY_DATA_CHANGED -> POLICY_DATA_CHANGED
                ErrorCode.POLICY_NOT_FOUND -> POLICY_NOT_FOUND
                ErrorCode.POLICY_DOCUMENTS_NOT_AVAILABLE -> POLICY_DOCUMENTS_NOT_AVAILABLE
                ErrorCode.SERVICE_TEMPORARY_UNAVAILABLE -> SERVICE_TEMPORARY_UNAVAILABLE
                ErrorCode.SYSTEM_ERROR -> SYSTEM_ERROR
                ErrorCode.WRONG_POLICY_PRODUCT -> WRONG_POLICY_PRODUCT
                // This branch is the only one in either overload that returns BAD_ARGUMENT. The
                // resulting resId is error_invalid_password.
                ErrorCode.BAD_ARGUMENT -> BAD_ARGUMENT
            }
        }
    }
}
