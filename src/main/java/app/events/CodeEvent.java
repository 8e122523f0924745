package app.events;

/**
 * A bus event that carries a numeric code; views react to it in onEventCode.
 */
public class CodeEvent {

    private final int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
