/*
 * Injects an ErrorMessageMapper into a ReferralInfoController by assigning its errorHandler field.
 */
package referral;

import app.language.ErrorMessageMapper;

/**
 * Sets the 'errorMessageMapper' field
 */
public final class TargetBinder {
    public static void setTarget(ReferralInfoController target, ErrorMessageMapper value) {
        target.errorHandler = value;
    }
}
