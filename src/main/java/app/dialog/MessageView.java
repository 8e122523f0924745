/*
 * Lets a caller set a message view's title and message as int values, and the reveal-end listener
 * its button uses.
 */
package app.dialog;

import lv.tele2.app.utils.ViewAnimations;

/**
 * UI-level controller for a message
 */
public interface MessageView {
    void setTitle(int title);

    void setMessage(int message);

    void setButtonListener(ViewAnimations.OnRevealEndListener onRevealEndListener);
}
