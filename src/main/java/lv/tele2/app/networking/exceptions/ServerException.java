/*
 * Message-less IOException, recognisable to callers only by its class.
 */
package lv.tele2.app.networking.exceptions;

import java.io.IOException;

public class ServerException extends IOException {

    public ServerException() {
    }

}
