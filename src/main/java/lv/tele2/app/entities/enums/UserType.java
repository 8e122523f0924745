package lv.tele2.app.entities.enums;

public enum UserType {
    ANONYMOUS,
    LOGGED_IN;

    /**
     * Exact, case-sensitive name match; null or unmatched input returns null.
     */
    public static UserType parse(String role) {
        for (UserType userType : values()) {
            if (userType.name().equals(role)) {
                return userType;
            }
        }
        return null;
    }
}
