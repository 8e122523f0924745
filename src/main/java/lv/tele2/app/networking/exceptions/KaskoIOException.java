/*
 * IOException carrying an error code and a KaskoResponse, whose getMessage and toString both
 * return its own message field instead of the superclass message.
 */
package lv.tele2.app.networking.exceptions;

import java.io.IOException;

import api.KaskoResponse;

public class KaskoIOException extends IOException {

    private int errorCode;
    private KaskoResponse response;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public KaskoResponse getResponse() {
        return response;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
