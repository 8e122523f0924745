package app.mvp;

/**
 * Facts about the device build the app runs on.
 */
public class BuildData {

    private final int sdkVersion;

    public BuildData(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public int sdkVersion() {
        return sdkVersion;
    }
}
