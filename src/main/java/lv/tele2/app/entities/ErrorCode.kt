package lv.tele2.app.entities

import ce.c_2

/**
 * Each annotation string must equal the code the server sends, character for character. The
 * constant name may differ from it, as with "Unknown" mapped to UNKNOWN_MSISDN.
 */
enum class ErrorCode {

    @c_2("TooManyPasswordAttempts") PASSWORD_TOO_MANY_ATTEMPTS,

    @c_2("WebApi.UnauthorizedAccess") UNAUTHORIZED_ACCESS,
    @c_2("UserNotRegistered") USER_NOT_REGISTERED,
    @c_2("BadCredentials") BAD_CREDENTIALS,
    @c_2("WebApi.IpInfoNotAvailable") IP_INFO_NOT_AVAILABLE,
    @c_2("WebApi.IllegalMsisdn") ILLEGAL_MSISDN,
    @c_2("WebApi.AccessDenied") ACCESS_DENIED,
    @c_2("WebApi.NoAssociatedSelfcareUsers") NO_ASSOCIATED_SELFCARE_USERS,
    @c_2("WebApi.InvalidTransactionCode") INVALID_TRANSACTION_CODE,
    @c_2("WebApi.ExpiredTransactionCode") EXPIRED_TRANSACTION_CODE,

    @c_2("InvalidMsisdn") INVALID_MSISDN,
    @c_2("Unknown") UNKNOWN_MSISDN,
    @c_2("AccountNoNotFound") ACCOUNT_NO_NOT_FOUND,
    @c_2("InvalidPassword") INVALID_PASSWORD,
    @c_2("UserNotFound") USER_NOT_FOUND,

    /**
     * The "WebApi." prefix is part of the string, so prefixed and unprefixed codes are distinct
     * values.
     */
    @c_2("WebApi.TempPassword") TEMP_PASSWORD,
    @c_2("WebApi.UserRegistrationFinished") USER_REGISTRATION_FINISHED,

    @c_2("UserRegistrationNotFinished") USER_REGISTRATION_NOT_FINISHED,
    @c_2("UserNotExists") USER_NOT_EXISTS,
    @c_2("BadTempPassword") BAD_TEMP_PASSWORD,
    @c_2("InvalidPermanentPassword") INVALID_PERMANENT_PASSWORD,

    @c_2("LimitedMsisdnAccessForbidden") LIMITED_MSISDN_ACCESS_FORBIDDEN,

    @c_2("WebApi.Invoices.NullMsisdn") INVOICES_NULL_MSISDN,
    @c_2("WebApi.Invoices.InvalidMonthRange") INVOICES_INVALID_MONTH_RANGE,
    @c_2("WebApi.Invoices.NoData") INVOICES_NO_DATA,
    @c_2("WebApi.Invoices.*") PRICE_PLAN_CHANGE_CURRENT_MONTH_UNAVAILABLE,
    @c_2("WebApi.OrderPriceplan.ChangeCurrentMonthUnavailable") INVOICES_OTHER,

    @c_2("WebApi.OrderPriceplan.OrderIsBeingProcessed") ORDER_IS_BEING_PROCESSED,
    @c_2("WebApi.OrderPriceplan.SalesPlantNotAllowed") SALES_PLANT_NOT_ALLOWED,
    @c_2("WebApi.OrderPriceplan.CurrentPriceplan") CURRENT_PRICE_PLAN,
    @c_2("WebApi.OrderPriceplan.LimitedUser") LIMITED_USER,
    @c_2("WebApi.OrderPriceplan.InvalidResponse") INVALID_RESPONSE,
    @c_2("WebApi.OrderPriceplan.ServiceFault") SERVICE_FAULT,
    @c_2("WebApi.OrderPriceplan.*") ORDER_PRICEPLAN_UNKNOWN,

    @c_2("WebApi.DeactivateVasIsBeingProcessed") DEACTIVATE_VAS_IS_BEING_PROCESSED,

    @c_2("WebApi.OrderPriceplan.PriceplanNotFound") PRICEPLAN_NOT_FOUND,

    /**
     * Spending and premium variants differ only in the middle segment, so each needs its own
     * constant.
     */
    @c_2("WebApi.SpendingLimit.MsisdnHasPendingOrders") SPENDING_MSISDN_HAS_PENDING_ORDERS,
    @c_2("WebApi.PremiumLimit.MsisdnHasPendingOrders") PREMIUM_MSISDN_HAS_PENDING_ORDERS,
    @c_2("WebApi.SpendingLimit.MsisdnLevelPendingOrders") SPENDING_MSISDN_LEVEL_PENDING_ORDERS,
    @c_2("WebApi.PremiumLimit.MsisdnLevelPendingOrders") PREMIUM_MSISDN_LEVEL_PENDING_ORDERS,
    @c_2("WebApi.SpendingLimit.CombinedLimitsOverCredit") COMBINED_LIMITS_OVER_CREDIT,

    @c_2("WebApi.NotFound") NOT_FOUND,

    @c_2("WebApi.DataUse.NullMsisdn") DATA_USE_NULL_MSISDN,

    @c_2("WebApi.VasAlreadyActive") VAS_ALREADY_ACTIVE,

    @c_2("WebApi.DataUse.InvalidMonthRange") DATA_USE_INVALID_MONTH_RANGE,

    // INSURANCE
    @c_2("ObjectInsuranceNotAvailable") OBJECT_INSURANCE_NOT_AVAILABLE,
    @c_2("OwnerNotFound") OWNER_NOT_FOUND,
    @c_2("RequiredPolicyHolder") REQUIRED_POLICY_HOLDER,
    @c_2("RequiredPersonCodeOrVehicleRegCertNr") REQUIRED_PERSON_CODE_OR_VEHICLE_REG_CERT_NR,
    @c_2("VehicleNotFound") VEHICLE_NOT_FOUND,
    @c_2("DataAuthorizationFailed") DATA_AUTHORIZAATION_FAILED,
    @c_2("FunctionalAuthorizationFailed") FUNCTIONAL_AUTHORIZATION_FAILED,
    @c_2("PolicyAuthorizationRequired") POLICY_AUTHORIZATION_REQUIRED,
    @c_2("PolicyDataChanged") POLICY_DATA_CHANGED,
    @c_2("PolicyNotFound") POLICY_NOT_FOUND,
    @c_2("PolicyDocumentsNotAvailable") POLICY_DOCUMENTS_NOT_AVAILABLE,
    @c_2("ServiceTemporaryUnavailable") SERVICE_TEMPORARY_UNAVAILABLE,
    /**
     * This one starts with a lowercase letter, unlike its neighbours; keep that case so it still
     * matches.
     */
    @c_2("systemError") SYSTEM_ERROR,
    @c_2("WrongPolicyProduct") WRONG_POLICY_PRODUCT,

    @c_2("BadArgument") BAD_ARGUMENT

}
