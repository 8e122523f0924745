/*
 * Wraps a Context to look up string resources by ID, either plain or formatted with a single
 * argument.
 */
package app.language;

import android.content.Context;

public class StringResources {
    private final Context context;

    public StringResources(Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getFormattedString(int resId, Object arg) {
        return context.getString(resId, arg);
    }
}
