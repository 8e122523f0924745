/*
 * IOException whose constructor also writes its message to the debug log under the
 * ApplicationModule tag.
 */
package lv.tele2.app.networking.exceptions;

import java.io.IOException;

import timber.log.Timber;

public class AuthException extends IOException {

    public AuthException(String message) {
        super(message);
        Timber.tag("ApplicationModule").d(message);
    }
}
