/*
 * Names the error codes the server sends, and Gson maps each @SerializedName string to its
 * constant when it parses ErrorDetail.code. Lookup is case-sensitive. A string with no constant
 * here deserializes to null instead of failing, so ErrorDetail.code has to be nullable to hold
 * that result.
 */
package lv.tele2.app.entities

import com.google.gson.annotations.SerializedName

enum class ErrorCode {

    /**
     * Some codes carry a WebApi. prefix and others do not; the prefix is part of the matched
     * string, so TooManyPasswordAttempts and WebApi.TooManyPasswordAttempts are different keys.
     */
    @SerializedName("TooManyPasswordAttempts") PASSWORD_TOO_MANY_ATTEMPTS,

    @SerializedName("WebApi.UnauthorizedAccess") UNAUTHORIZED_ACCESS,
    @SerializedName("UserNotRegistered") USER_NOT_REGISTERED,
    @SerializedName("BadCredentials") BAD_CREDENTIALS,
    @SerializedName("WebApi.IpInfoNotAvailable") IP_INFO_NOT_AVAILABLE,
    @SerializedName("WebApi.IllegalMsisdn") ILLEGAL_MSISDN,
    @SerializedName("WebApi.AccessDenied") ACCESS_DENIED,
    @SerializedName("WebApi.NoAssociatedSelfcareUsers") NO_ASSOCIATED_SELFCARE_USERS,
    @SerializedName("WebApi.InvalidTransactionCode") INVALID_TRANSACTION_CODE,
    @SerializedName("WebApi.ExpiredTransactionCode") EXPIRED_TRANSACTION_CODE,

    /**
     * The server string Unknown parses to UNKNOWN_MSISDN, not to a general unknown-error constant.
     */
    @SerializedName("InvalidMsisdn") INVALID_MSISDN,
    @SerializedName("Unknown") UNKNOWN_MSISDN,
    @SerializedName("AccountNoNotFound") ACCOUNT_NO_NOT_FOUND,
    @SerializedName("InvalidPassword") INVALID_PASSWORD,
    @SerializedName("UserNotFound") USER_NOT_FOUND,

    @SerializedName("WebApi.TempPassword") TEMP_PASSWORD,
    @SerializedName("WebApi.UserRegistrationFinished") USER_REGISTRATION_FINISHED,

    @SerializedName("UserRegistrationNotFinished") USER_REGISTRATION_NOT_FINISHED,
    @SerializedName("UserNotExists") USER_NOT_EXISTS,
    @SerializedName("BadTempPassword") BAD_TEMP_PASSWORD,
    @SerializedName("InvalidPermanentPassword") INVALID_PERMANENT_PASSWORD,

    @SerializedName("LimitedMsisdnAccessForbidden") LIMITED_MSISDN_ACCESS_FORBIDDEN,

    @SerializedName("WebApi.Invoices.NullMsisdn") INVOICES_NULL_MSISDN,
    @SerializedName("WebApi.Invoices.InvalidMonthRange") INVOICES_INVALID_MONTH_RANGE,
    @SerializedName("WebApi.Invoices.NoData") INVOICES_NO_DATA,
    @SerializedName("WebApi.OrderPriceplan.ChangeCurrentMonthUnavailable") PRICE_PLAN_CHANGE_CURRENT_MONTH_UNAVAILABLE,
    /**
     * The asterisk is a literal character in the key, not a wildcard, so only the exact string
     * WebApi.Invoices.* maps here; other unlisted invoice codes parse to null.
     */
    @SerializedName("WebApi.Invoices.*") INVOICES_OTHER,

    @SerializedName("WebApi.OrderPriceplan.OrderIsBeingProcessed") ORDER_IS_BEING_PROCESSED,
    @SerializedName("WebApi.OrderPriceplan.SalesPlantNotAllowed") SALES_PLANT_NOT_ALLOWED,
    @SerializedName("WebApi.OrderPriceplan.CurrentPriceplan") CURRENT_PRICE_PLAN,
    @SerializedName("WebApi.OrderPriceplan.LimitedUser") LIMITED_USER,
    @SerializedName("WebApi.OrderPriceplan.InvalidResponse") INVALID_RESPONSE,
    @SerializedName("WebApi.OrderPriceplan.ServiceFault") SERVICE_FAULT,
    /**
     * As with the invoice entry, this matches only the literal string ending in .*, not every
     * unlisted OrderPriceplan code.
     */
    @SerializedName("WebApi.OrderPriceplan.*") ORDER_PRICEPLAN_UNKNOWN,

    @SerializedName("WebApi.DeactivateVasIsBeingProcessed") DEACTIVATE_VAS_IS_BEING_PROCESSED,

    /**
     * PriceplanNotFound needs its own full string because the .* entry above does not cover it.
     */
    @SerializedName("WebApi.OrderPriceplan.PriceplanNotFound") PRICEPLAN_NOT_FOUND,

    /**
     * Spending-limit and premium-limit versions of the same condition are separate strings and
     * separate constants.
     */
    @SerializedName("WebApi.SpendingLimit.MsisdnHasPendingOrders") SPENDING_MSISDN_HAS_PENDING_ORDERS,
    @SerializedName("WebApi.PremiumLimit.MsisdnHasPendingOrders") PREMIUM_MSISDN_HAS_PENDING_ORDERS,
    @SerializedName("WebApi.SpendingLimit.MsisdnLevelPendingOrders") SPENDING_MSISDN_LEVEL_PENDING_ORDERS,
    @SerializedName("WebApi.PremiumLimit.MsisdnLevelPendingOrders") PREMIUM_MSISDN_LEVEL_PENDING_ORDERS,
    @SerializedName("WebApi.SpendingLimit.CombinedLimitsOverCredit") COMBINED_LIMITS_OVER_CREDIT,

    @SerializedName("WebApi.NotFound") NOT_FOUND,

    /**
     * DataUse codes mirror the Invoices NullMsisdn and InvalidMonthRange codes but map to their
     * own constants.
     */
    @SerializedName("WebApi.DataUse.NullMsisdn") DATA_USE_NULL_MSISDN,

    @SerializedName("WebApi.VasAlreadyActive") VAS_ALREADY_ACTIVE,

    @SerializedName("WebApi.DataUse.InvalidMonthRange") DATA_USE_INVALID_MONTH_RANGE,

    // INSURANCE
    @SerializedName("ObjectInsuranceNotAvailable") OBJECT_INSURANCE_NOT_AVAILABLE,
    @SerializedName("OwnerNotFound") OWNER_NOT_FOUND,
    @SerializedName("RequiredPolicyHolder") REQUIRED_POLICY_HOLDER,
    @SerializedName("RequiredPersonCodeOrVehicleRegCertNr") REQUIRED_PERSON_CODE_OR_VEHICLE_REG_CERT_NR,
    @SerializedName("VehicleNotFound") VEHICLE_NOT_FOUND,
    @SerializedName("DataAuthorizationFailed") DATA_AUTHORIZAATION_FAILED,
    @SerializedName("FunctionalAuthorizationFailed") FUNCTIONAL_AUTHORIZATION_FAILED,
    @SerializedName("PolicyAuthorizationRequired") POLICY_AUTHORIZATION_REQUIRED,
    @SerializedName("PolicyDataChanged") POLICY_DATA_CHANGED,
    @SerializedName("PolicyNotFound") POLICY_NOT_FOUND,
    @SerializedName("PolicyDocumentsNotAvailable") POLICY_DOCUMENTS_NOT_AVAILABLE,
    @SerializedName("ServiceTemporaryUnavailable") SERVICE_TEMPORARY_UNAVAILABLE,
    /**
     * This is the only key starting with a lowercase letter; SystemError with a capital S would
     * not match it.
     */
    @SerializedName("systemError") SYSTEM_ERROR,
    @SerializedName("WrongPolicyProduct") WRONG_POLICY_PRODUCT,

    @SerializedName("BadArgument") BAD_ARGUMENT

}
