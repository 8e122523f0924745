/*
 * Holds activity results keyed by request code until a listener for the same code is registered,
 * then hands each result over once.
 */
package lv.tele2.app.menu.services;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ActivityResultDispatcher {

    public interface ResultListener {
        boolean onResult(int resultCode, Intent data);
    }

    private class PendingResult {
        int resultCode;
        Intent data;

        public PendingResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    private Map<Integer, ResultListener> listeners = new HashMap<>();
    private Map<Integer, PendingResult> pendingResults = new HashMap<>();

    /**
     * Delivers only when both a listener and a pending result exist for the code, then removes the
     * result so it is handed over once; the listener stays registered.
     */
    private boolean tryDispatch(int requestCode) {
        if (listeners.containsKey(requestCode) && pendingResults.containsKey(requestCode)) {
            PendingResult pendingResult = pendingResults.get(requestCode);
            listeners.get(requestCode).onResult(pendingResult.resultCode, pendingResult.data);
            pendingResults.remove(requestCode);
            return true;
        }
        return false;
    }


    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A later result for the same code overwrites an undelivered one; the return value is true
        // only if delivery happened now.
        pendingResults.put(requestCode, new PendingResult(resultCode, data));
        return tryDispatch(requestCode);
    }
}
