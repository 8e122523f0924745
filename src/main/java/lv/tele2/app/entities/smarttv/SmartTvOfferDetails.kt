/*
 * Builds the display model for a TV offer details screen from an offer details response and the
 * subscriber's number record. fromResponse first computes the price texts. It then classifies the
 * login name as email-like or all-digit and feeds those flags into fromMsisdnType to choose a
 * contact display type. From that type it derives the contact text, and it takes the order email
 * from the login name. The helpers are stateless, and the validation checks return false for a
 * null or empty login name.
 */
package lv.tele2.app.entities.smarttv

import lv.tele2.app.entities.LorraNex
import lv.tele2.app.entities.OffersUtils
import lv.tele2.app.utils.MiscUtils

data class SmartTvOfferDetails(
        val title: String,
        val description: String,
        val moreInfoLink: String,
        val priceText: String,
        val discountPriceText: String,
        val hasDiscountPrice: Boolean,
        val additionalAgreement: String,
        val hasAdditionalAgreement: Boolean,
        val contactType: ContactDisplayType,
        val displayContact: String,
        val orderEmail: String
) {

    /**
     * How the contact for an order is presented; contactFromType turns each value into the text to
     * show.
     */
    enum class ContactDisplayType {
        EMAIL_HARDCODED,
        EMAIL_INPUT,
        PHONE_HARDCODED,
        UNKNOWN,
        ;

        companion object {

            fun fromMsisdnType(
                    type: LorraNex.Type,
                    isEmailLogin: Boolean,
                    isPhoneLogin: Boolean,
                    isAddOn: Boolean
            ): ContactDisplayType {

                // Add-ons ignore the number type: an email-like login gives EMAIL_HARDCODED, and
                // every other case, phone login or not, gives PHONE_HARDCODED.
                if (isAddOn) {
                    return if (isEmailLogin) {
                        EMAIL_HARDCODED
                    } else if (isPhoneLogin) {
                        PHONE_HARDCODED
                    } else {
                        PHONE_HARDCODED
                    }
                }

                // This when is an expression over the enum, so adding a LorraNex.Type value
                // will not compile until it is handled here.
                return when (type) {
                    LorraNex.Type.VOICE  -> PHONE_HARDCODED
                    LorraNex.Type.MBB    -> if (isEmailLogin) EMAIL_HARDCODED else EMAIL_INPUT
                    LorraNex.Type.UNKNOWN -> UNKNOWN
                }
            }
        }
    }

    companion object {

        fun fromResponse(response: OfferDetailsResponse, msisdn: LorraNex): SmartTvOfferDetails {
            val texts = PriceTexts.create(
                    response.price,
                    response.discountPrice
            )
            // An all-digit login such as "12345" counts as a phone login, while "+12345" does not.
            val looksLikePhoneNumber = isPhoneNumber(response.existingLoginName)
            val contactDisplayType = ContactDisplayType.fromMsisdnType(
                    msisdn.msisdnType,
                    isOrderNameValid(response.existingLoginName),
                    looksLikePhoneNumber,
                    response.isAddOn
            )
            // For PHONE_HARDCODED this yields a number prefixed with "+371 "; for the email types
            // it yields the login or an empty string.
            val debugHardcodedText =
                    contactFromType(contactDisplayType, msisdn.msisdn, response.existingLoginName)
            // Depends only on isOrderNameValid, not on the chosen contact type.
            val email = getOrderEmail(response.existingLoginName)

            return SmartTvOfferDetails(
                    title = response.name,
                    description = OffersUtils.createDescription(
                            response.infoText,
                            response.packageInformation1,
                            response.packageInformation2,
                            response.packageInformation3
                    ),
                    moreInfoLink = response.moreInfoLink,
                    priceText = texts.currentPrice,
                    discountPriceText = texts.discountedPrice,
                    hasDiscountPrice = response.hasDiscountPrice,
                    additionalAgreement = response.agreement,
                    hasAdditionalAgreement = response.agreement.isNotEmpty(),
                    contactType = contactDisplayType,
                    displayContact = debugHardcodedText,
                    orderEmail = email
            )
        }

        fun getOrderEmail(loginName: String?): String =
                if (isOrderNameValid(loginName) && loginName != null) loginName else ""

        fun isOrderNameValid(orderName: String?): Boolean {
            orderName?.let {
                return orderName.isNotEmpty() && !orderName.contains("false") && orderName.contains(
                        "@"
                )
            }
            return false
        }

        /**
         * True only when every character passes Character.isDigit; "", null and "+12345" all give
         * false.
         */
        fun isPhoneNumber(orderName: String?): Boolean {
            orderName?.let {
                if (orderName.isEmpty()) {
                    return false
                } else {
                    for (i in orderName.indices) {
                        if (!Character.isDigit(orderName[i])) return false
                    }
                }
            } ?: return false

            return true
        }

        fun contactFromType(
                contactType: ContactDisplayType,
                msisdn: String?,
                loginName: String?
        ): String {
            val isValidLogin = isOrderNameValid(loginName)
            val isPhoneLogin = isPhoneNumber(loginName)

            return when (contactType) {
                // The !! cannot throw here, because isOrderNameValid returns false for null.
                SmartTvOfferDetails.ContactDisplayType.EMAIL_HARDCODED  -> if (isValidLogin) loginName!! else ""
                SmartTvOfferDetails.ContactDisplayType.EMAIL_INPUT      -> if (isValidLogin) loginName!! else ""
                SmartTvOfferDetails.ContactDisplayType.PHONE_HARDCODED  -> {
                    if (msisdn != null) {
                        // The login replaces msisdn only when it is all digits, and
                        // stripCountryCodeText is applied to it before the prefix is added.
                        val phoneNumber =
                                if (isPhoneLogin) MiscUtils.stripCountryCodeText(loginName!!) else msisdn
                        "+371 $phoneNumber"
                    } else  {
                        ""
                    }
                }
                SmartTvOfferDetails.ContactDisplayType.UNKNOWN -> ""
            }
        }
    }
}
