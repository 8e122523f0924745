/*
 * Injects a StringResources instance into a DialogPresenter by assigning its stringProvider field
 * directly.
 */
package app.events2;

import app.language.StringResources;

import lv.tele2.app.common.DialogPresenter;

/**
 * Sets the 'stringProvider' field
 */
public final class ListenerSetter {
    public static void setListener(DialogPresenter target, StringResources value) {
        target.stringProvider = value;
    }
}
