/*
 * Checked exception outside the IOException family that carries an integer error code, fixed at
 * construction, beside its message.
 */
package lv.tele2.app.networking.exceptions;

public class WebClientException extends Exception {
    private final int errorCode;

    public WebClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
