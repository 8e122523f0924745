/*
 * Injects dependencies into a ReferralController by direct field assignment: setPrimaryTarget
 * stores the error mapper in errorHandler, and setSecondaryTarget stores the view-model factory in
 * viewModelFactory.
 */
package referral;

import app.language.ErrorMessageMapper;

/**
 * Sets the 'errorMessageMapper' and 'viewModelFactory' fields
 */
public final class ModelTargetBinder {
    public static void setPrimaryTarget(ReferralController target, ErrorMessageMapper errorMessageMapper) {
        target.errorHandler = errorMessageMapper;
    }

    public static void setSecondaryTarget(ReferralController target, ReferralViewModelFactory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
