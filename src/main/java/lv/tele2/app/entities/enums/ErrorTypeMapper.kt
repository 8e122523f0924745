package lv.tele2.app.entities.enums

import app.language.StringResources
import com.npdconcept.android.tele2.postpaid.R
import lv.tele2.app.entities.APIErrorType

object ErrorTypeMapper {

    /**
     * Android resource IDs are positive, so -1 can never collide with a real ID.
     */
    private const val NO_RES_ID = -1

    /**
     * Maps an [APIErrorType] to a String found in resource file and performs the translation
     * using [StringResources.getString]. If no String resource is found for the given
     * [APIErrorType], an empty String is returned instead.
     *
     * @param translator an implementation of [StringResources]
     * @param errorType the [APIErrorType] that will be used to search String resource mapping
     * @return translated String representation of the given error type or an empty String
     */
    fun mapTypeToMessageOrEmpty(translator: StringResources, errorType: APIErrorType): String {
        // UNKNOWN returns early and never reaches the resource lookup.
        if (errorType == APIErrorType.UNKNOWN) {
            return ""
        }

        val stringResId = mapTypeToResId(errorType)
        // A type that hits the else branch of mapTypeToResId yields NO_RES_ID and falls through to
        // an empty string.
        return if (stringResId > NO_RES_ID) {
            translator.getString(stringResId)
        } else {
            ""
        }
    }

    /**
     * Maps an [APIErrorType] to a String resource ID.
     *
     * @param errorType the [APIErrorType] that will be used to search String resource mapping
     * @return the String resource ID for the given error type or [NO_RES_ID] if there is none
     */
    fun mapTypeToResId(errorType: APIErrorType) = when(errorType) {
        // Only the types listed here have a message. Any other type, including new ones, goes to
        // the else branch and gets NO_RES_ID.
        APIErrorType.OBJECT_INSURANCE_NOT_AVAILABLE -> R.string.help_on_road_error_object_insurance_not_available_title
        APIErrorType.OWNER_NOT_FOUND -> R.string.help_on_road_error_owner_not_found_title
        APIErrorType.REQUIRED_POLICY_HOLDER -> R.string.help_on_road_error_required_policy_holder_title
        APIErrorType.REQUIRED_PERSON_CODE_OR_VEHICLE_REG_CERT_NR -> R.string.help_on_road_error_required_person_code_or_vehicle_reg_cert_nr_title
        APIErrorType.VEHICLE_NOT_FOUND -> R.string.help_on_road_error_vehicle_not_found_title

        APIErrorType.DATA_AUTHORIZAATION_FAILED -> R.string.help_on_road_error_data_authorization_failed_title
        APIErrorType.FUNCTIONAL_AUTHORIZATION_FAILED -> R.string.help_on_road_error_functional_authorization_failed_title
        APIErrorType.POLICY_AUTHORIZATION_REQUIRED -> R.string.help_on_road_error_policy_authorization_required_title
        APIErrorType.POLICY_DATA_CHANGED -> R.string.help_on_road_error_policy_data_changed_title
        APIErrorType.POLICY_NOT_FOUND -> R.string.help_on_road_error_policy_not_found_title
        APIErrorType.POLICY_DOCUMENTS_NOT_AVAILABLE -> R.string.help_on_road_error_policy_documents_not_available_title
        APIErrorType.SERVICE_TEMPORARY_UNAVAILABLE -> R.string.help_on_road_error_service_temporary_unavailable_title
        APIErrorType.SYSTEM_ERROR -> R.string.help_on_road_error_system_error_title
        APIErrorType.WRONG_POLICY_PRODUCT -> R.string.help_on_road_error_wrong_policy_product_title
        else -> NO_RES_ID
    }
}
