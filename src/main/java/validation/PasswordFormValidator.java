package validation;

import com.npdconcept.android.tele2.postpaid.R;

import app.language.StringResources;

/**
 * Checks a change-password form before it is sent: every field filled in, and the new password
 * typed the same twice. Returns the message to show, or null when the form may be sent.
 */
public class PasswordFormValidator {

    private final StringResources strings;

    public PasswordFormValidator(StringResources strings) {
        this.strings = strings;
    }

    public String validate(String code, String newPassword, String confirmNewPassword) {
        if (isEmpty(code) || isEmpty(newPassword) || isEmpty(confirmNewPassword)) {
            return strings.getString(R.string.error_empty_fields);
        }
        if (!newPassword.equals(confirmNewPassword)) {
            return strings.getString(R.string.error_passwords_do_not_match);
        }
        return null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
