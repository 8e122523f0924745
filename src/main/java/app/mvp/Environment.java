package app.mvp;

/**
 * The back-end environment a build talks to, named by its build flavour ("appDev", "appTest",
 * "appProd").
 */
public enum Environment {
    DEV("appDev"),
    TEST("appTest"),
    PROD("appProd");

    private final String flavor;

    Environment(String flavor) {
        this.flavor = flavor;
    }

    /** An unknown flavour name is a build mistake and throws IllegalArgumentException. */
    public static Environment fromString(String flavor) {
        for (Environment environment : values()) {
            if (environment.flavor.equals(flavor)) {
                return environment;
            }
        }
        throw new IllegalArgumentException("Unknown environment: " + flavor);
    }
}
