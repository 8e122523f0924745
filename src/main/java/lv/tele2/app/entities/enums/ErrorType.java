package lv.tele2.app.entities.enums;

import com.google.gson.annotations.SerializedName;

import com.npdconcept.android.tele2.postpaid.R;

/**
 * Each constant pairs a SerializedName error code with the string resource shown to the user. Many codes
 * share error_message_generic, so compare constants rather than descriptionId to tell errors
 * apart.
 */
public enum ErrorType {
    /**
     * Neither constant has a SerializedName value. Both show the generic message, so the user sees no
     * difference between them.
     */
    UNKNOWN(R.string.error_message_generic),
    NETWORK_ERROR(R.string.error_message_generic),

    /**
     * Carries its own message, unlike most ResourceOwnerCredentials errors, which fall back to
     * generic ones.
     */
    @SerializedName("WebApi.ResourceOwnerCredentials.Error.TooManyPasswordAttempts")
    PASSWORD_TOO_MANY_ATTEMPTS(R.string.error_too_many_password_attempts),

    // Response returned when request access to a Web API protected resource without being authorized.
    @SerializedName("WebApi.UnauthorizedAccess")
    UNAUTHORIZED_ACCESS(R.string.error_message_generic),

    // The authenticated user account has not yet been registered.
    @SerializedName("WebApi.UserNotRegistered")
    USER_NOT_REGISTERED(R.string.auth_error_user_not_registered),

    // Either user name, password is invalid.
    @SerializedName("WebApi.BadCredentials")
    BAD_CREDENTIALS(R.string.error_invalid_password),

    // Response returned when the authentication controller cannot obtain the user external IP address information.
    @SerializedName("WebApi.IpInfoNotAvailable")
    IP_INFO_NOT_AVAILABLE(R.string.error_message_generic),

    // Response returned when contract is outside the allowed part of mobile network.
    @SerializedName("WebApi.IllegalMsisdn")
    ILLEGAL_MSISDN(R.string.error_invalid_msisdn),

    // Response returned when the user is accessing the Web API without being authorized.
    @SerializedName("WebApi.AccessDenied")
    ACCESS_DENIED(R.string.error_message_generic),

    // Response returned when user logs in and there are no associated selfcare users.
    @SerializedName("WebApi.NoAssociatedSelfcareUsers")
    NO_ASSOCIATED_SELFCARE_USERS(R.string.error_message_generic),

    // Customer attempts to request creation of a new password with incorrect authentication code.
    @SerializedName("WebApi.InvalidTransactionCode")
    INVALID_TRANSACTION_CODE(R.string.error_message_generic),

    // Response is returned when customer attempts to request creation of a new password with expired authentication code.
    @SerializedName("WebApi.ExpiredTransactionCode")
    EXPIRED_TRANSACTION_CODE(R.string.error_message_generic),

    // Response is returned when provided contract is empty or invalid.
    @SerializedName("WebApi.ResourceOwnerCredentials.InvalidMsisdn")
    INVALID_MSISDN(R.string.error_invalid_msisdn),

    // Response returned when unknown login fails
    @SerializedName("WebApi.ResourceOwnerCredentials.Error.Unknown")
    UNKNOWN_MSISDN(R.string.error_message_generic),

    // Response is returned when provided login name is empty.
    @SerializedName("WebApi.ResourceOwnerCredentials.Error.AccountNoNotFound")
    ACCOUNT_NO_NOT_FOUND(R.string.auth_error_user_not_found),

    // Invalid login name or password.
    @SerializedName("WebApi.ResourceOwnerCredentials.Error.InvalidPassword")
    INVALID_PASSWORD(R.string.error_invalid_password),

    // The authenticated user account has not yet been registered.
    @SerializedName("WebApi.ResourceOwnerCredentials.Error.UserNotFound")
    USER_NOT_FOUND(R.string.auth_error_user_not_registered),

    // Cannot generate one more temporary password to specified contract,
    // because a temporary password was generated recently
    @SerializedName("WebApi.TempPassword")
    TEMP_PASSWORD(R.string.error_temp_password_cool_down),

    // Present contract is already finished from registration.
    @SerializedName("WebApi.UserRegistrationFinished")
    USER_REGISTRATION_FINISHED(R.string.auth_error_user_registration_finished),

    /**
     * This code sits under ResourceOwnerCredentials.Error, while USER_REGISTRATION_FINISHED uses a
     * plain WebApi prefix. Keep both spellings exact.
     */
    @SerializedName("WebApi.ResourceOwnerCredentials.Error.UserRegistrationNotFinished")
    USER_REGISTRATION_NOT_FINISHED(R.string.auth_error_user_registration_not_finished),

    // Response is returned on invalid use of API. User with such name is not existing.
    @SerializedName("WebApi.UserNotExists")
    USER_NOT_EXISTS(R.string.auth_error_user_not_registered),

    // User tries to change permanent password with incorrect temporary password.
    @SerializedName("WebApi.BadTempPassword")
    BAD_TEMP_PASSWORD(R.string.auth_error_bad_temp_pass),

    // Invalid permanent password or password does not meet the requirements.
    @SerializedName("WebApi.InvalidPermanentPassword")
    INVALID_PERMANENT_PASSWORD(R.string.auth_error_invalid_perm_pass),

    // Response returned when access to requested msisdn is forbidden for a limited user.
    @SerializedName("WebApi.LimitedMsisdnAccessForbidden")
    LIMITED_MSISDN_ACCESS_FORBIDDEN(R.string.error_message_generic),

    // Msisdn is required to retrieve the invoices.
    @SerializedName("WebApi.Invoices.NullMsisdn")
    INVOICES_NULL_MSISDN(R.string.error_message_generic),

    // Date to must be greater then date from.
    @SerializedName("WebApi.Invoices.InvalidMonthRange")
    INVOICES_INVALID_MONTH_RANGE(R.string.error_message_generic),

    // Response is returned when no invoices for MSISDN within requested period is found.
    @SerializedName("WebApi.Invoices.NoData")
    INVOICES_NO_DATA(R.string.error_message_generic),

    // Current month priceplan change is not allowed.
    @SerializedName("WebApi.OrderPriceplan.ChangeCurrentMonthUnavailable")
    PRICE_PLAN_CHANGE_CURRENT_MONTH_UNAVAILABLE(R.string.error_price_plan_change_current_month_unavailable),


    // For the rest of errors like Unauthorized access and etc
    @SerializedName("WebApi.Invoices.*")
    INVOICES_OTHER(R.string.error_message_generic),

    // Order priceplan failed as there is already an order for given msisdn in progress.
    @SerializedName("WebApi.OrderPriceplan.OrderIsBeingProcessed")
    ORDER_IS_BEING_PROCESSED(R.string.error_price_plan_order_succesfull_created_will_be_done_in_hour),

    // Sales Planet request to change price plan has occurred.
    @SerializedName("WebApi.OrderPriceplan.SalesPlantNotAllowed")
    SALES_PLANT_NOT_ALLOWED(R.string.error_sales_plant_not_allowed),

    // Given priceplan is already connected.
    @SerializedName("WebApi.OrderPriceplan.CurrentPriceplan")
    CURRENT_PRICE_PLAN(R.string.error_current_price_plan),

    // Limited user can ONLY select prepaid priceplans.
    @SerializedName("WebApi.OrderPriceplan.LimitedUser")
    LIMITED_USER(R.string.error_limited_user),

    // Unexpected response content from the head systems
    @SerializedName("WebApi.OrderPriceplan.InvalidResponse")
    INVALID_RESPONSE(R.string.error_invalid_response),

    // Unauthorized access to head systems
    @SerializedName("WebApi.OrderPriceplan.ServiceFault")
    SERVICE_FAULT(R.string.error_service_fault),

    // WebApi.OrderPriceplan.* for the rest of errors
    @SerializedName("WebApi.OrderPriceplan.*")
    ORDER_PRICEPLAN_UNKNOWN(R.string.error_order_priceplan_unknown),

    // DeactivateVas Errors
    // Response returned when user attempts to remove currently in-use incompatible priceplan
    // and there are already pending orders for VAS deactivation.
    @SerializedName("WebApi.DeactivateVasIsBeingProcessed")
    DEACTIVATE_VAS_IS_BEING_PROCESSED(R.string.error_deactivate_vas_is_being_processed),

    /**
     * A specific OrderPriceplan code with its own message, declared after the OrderPriceplan "*"
     * entry.
     */
    @SerializedName("WebApi.OrderPriceplan.PriceplanNotFound")
    PRICEPLAN_NOT_FOUND(R.string.error_priceplan_not_found),

    // Unable to update spending limit because of pending orders for the contract.
    @SerializedName("WebApi.SpendingLimit.MsisdnHasPendingOrders")
    SPENDING_MSISDN_HAS_PENDING_ORDERS(R.string.error_credit_limit_order_will_be_done_in_hour),

    // Unable to update premium limit because of pending orders for the contract.
    @SerializedName("WebApi.PremiumLimit.MsisdnHasPendingOrders")
    PREMIUM_MSISDN_HAS_PENDING_ORDERS(R.string.error_credit_limit_order_will_be_done_in_hour),

    // Unable to update spending limit because provided contract has pending orders for spending limit.
    @SerializedName("WebApi.SpendingLimit.MsisdnLevelPendingOrders")
    SPENDING_MSISDN_LEVEL_PENDING_ORDERS(R.string.error_order_in_progess),

    // Unable to update premium limit because provided contract has pending orders for premium limit.
    @SerializedName("WebApi.PremiumLimit.MsisdnLevelPendingOrders")
    PREMIUM_MSISDN_LEVEL_PENDING_ORDERS(R.string.error_order_in_progess),

    // Unable to update spending limit because new spending limit would be higher than current credit limit.
    @SerializedName("WebApi.SpendingLimit.CombinedLimitsOverCredit")
    COMBINED_LIMITS_OVER_CREDIT(R.string.error_combined_limits_higher_than_credit),

    // WebApi.NotFound
    @SerializedName("WebApi.NotFound")
    NOT_FOUND(R.string.error_message_generic),

    // Response returned when request context is not available and msisdn query string parameter is missing.
    // Invalid use of API.
    @SerializedName("WebApi.DataUse.NullMsisdn")
    DATA_USE_NULL_MSISDN(R.string.error_message_generic),

    // Adding VAS failed, because provided VAS is already active
    @SerializedName("WebApi.VasAlreadyActive")
    VAS_ALREADY_ACTIVE(R.string.error_vas_already_active),

    // Date from must start first day of the month
    @SerializedName("WebApi.DataUse.InvalidMonthRange")
    DATA_USE_INVALID_MONTH_RANGE(R.string.error_message_generic),

    /**
     * From here on the codes have no WebApi prefix, and all messages come from the help_on_road_
     * group.
     */
    @SerializedName("ObjectInsuranceNotAvailable")
    OBJECT_INSURANCE_NOT_AVAILABLE(R.string.help_on_road_error_object_insurance_not_available),
    @SerializedName("OwnerNotFound")
    OWNER_NOT_FOUND(R.string.help_on_road_error_owner_not_found),
    @SerializedName("RequiredPolicyHolder")
    REQUIRED_POLICY_HOLDER(R.string.help_on_road_error_required_policy_holder),
    @SerializedName("RequiredPersonCodeOrVehicleRegCertNr")
    REQUIRED_PERSON_CODE_OR_VEHICLE_REG_CERT_NR(R.string.help_on_road_error_required_person_code_or_vehicle_reg_cert_nr),
    @SerializedName("VehicleNotFound")
    VEHICLE_NOT_FOUND(R.string.help_on_road_error_vehicle_not_found),
    @SerializedName("DataAuthorizationFailed")
    DATA_AUTHORIZAATION_FAILED(R.string.help_on_road_error_data_authorization_failed),
    @SerializedName("FunctionalAuthorizationFailed")
    FUNCTIONAL_AUTHORIZATION_FAILED(R.string.help_on_road_error_functional_authorization_failed),
    @SerializedName("PolicyAuthorizationRequired")
    POLICY_AUTHORIZATION_REQUIRED(R.string.help_on_road_error_policy_authorization_required),
    @SerializedName("PolicyDataChanged")
    POLICY_DATA_CHANGED(R.string.help_on_road_error_policy_data_changed),
    @SerializedName("PolicyNotFound")
    POLICY_NOT_FOUND(R.string.help_on_road_error_policy_not_found),
    @SerializedName("PolicyDocumentsNotAvailable")
    POLICY_DOCUMENTS_NOT_AVAILABLE(R.string.help_on_road_error_policy_documents_not_available),
    @SerializedName("ServiceTemporaryUnavailable")
    SERVICE_TEMPORARY_UNAVAILABLE(R.string.help_on_road_error_service_temporary_unavailable),
    /**
     * This value starts with a lowercase letter, unlike its neighbours. Keep the spelling exact.
     */
    @SerializedName("systemError")
    SYSTEM_ERROR(R.string.help_on_road_error_system_error),
    /**
     * The trailing comma before the semicolon is legal Java and lets new constants be appended.
     */
    @SerializedName("WrongPolicyProduct")
    WRONG_POLICY_PRODUCT(R.string.help_on_road_error_wrong_policy_product),;

    /**
     * A string resource id, one per constant. Shared ids mean different errors render identical
     * text.
     */
    private final int descriptionId;

    ErrorType(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    /**
     * Pass this to a resource lookup to get the user-facing message.
     */
    public int getDescriptionId() {
        return descriptionId;
    }
}
