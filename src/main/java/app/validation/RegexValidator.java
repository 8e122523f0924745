package app.validation;

import java.util.regex.Pattern;

import app.language.StringResources;

/**
 * Validator that uses a regex to match input values.
 */
public class RegexValidator implements Validator {

    private final Pattern pattern;
    private final int resId;

    /**
     * Creates a new RegexValidator for given pattern and message.
     *
     * @param pattern regex pattern
     * @param resId string resource explaining the pattern
     */
    public RegexValidator(String pattern, int resId) {
        // The regex is compiled once here, so an invalid pattern throws when the validator is
        // built, not when a value is checked.
        this.pattern = Pattern.compile(pattern);
        this.resId = resId;
    }

    @Override
    public boolean matches2(String value) {
        // The whole value must fit the pattern, not just a substring; null never matches.
        return value != null && pattern.matcher(value).matches();
    }

    /**
     * Returns a string explaining what this pattern validates.
     *
     * @param resources string source resources
     * @return string explaining pattern
     */
    public String resolveMessage(StringResources resources) {
        return resources.getString(resId);
    }
}
