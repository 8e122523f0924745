package app.validation;

import android.util.Patterns;

/**
 * Validates a value, checking whether it has a valid email address structure.
 */
public class EmailValidator implements Validator {

    @Override
    public boolean matches2(String value) {
        // Null and empty values fail before the email pattern is tried.
        return value != null && value.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }
}
