/*
 * Carries an API failure as a Throwable with a numeric code, title, description, APIError and
 * details, and builds its message text from them.
 */
package app.error;

import app.language.LanguageManager;

import lv.tele2.app.entities.APIError;

/**
 * Generic error
 */

public class ApiException extends Throwable {
    private final int code;
    private final String title;
    private final String description;
    private final APIError apiError;
    private final String details;

    public ApiException(final int code, final String title, final String description,
                        final APIError apiError, final String details) {
        this.code = code;
        this.title = title;
        this.description = description;
        this.apiError = apiError;
        this.details = details;
    }
    public String getDetails() {
        return details;
    }

    public APIError getApiError() {
        return apiError;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // Formats in the app's current locale, so code 404, title Not found, description x and
        // details y give "404 Not found, x, y"; a null field prints as null.
        return String.format(LanguageManager.getCurrentLocale(), "%d %s, %s, %s", code, title,
                description, details);
    }
}
