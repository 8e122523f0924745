/*
 * IOException with no message, told apart from other failures only by its type.
 */
package lv.tele2.app.networking.exceptions;

import java.io.IOException;

public class NoNetworkException extends IOException {

    public NoNetworkException() {
    }

}
