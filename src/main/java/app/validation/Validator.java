package app.validation;

/**
 * Interface for a value validator.
 */
public interface Validator {

    /**
     * Checks whether given value matches some sort of criteria.
     *
     * @param value value to check
     * @return true if given value matches
     */
    boolean matches2(String value);
}
