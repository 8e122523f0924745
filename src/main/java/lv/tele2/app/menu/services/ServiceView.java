/*
 * View contract adding the two screens a policy load can lead to.
 */
package lv.tele2.app.menu.services;

import app.mvp.ViewContract;

public interface ServiceView extends ViewContract {
    void showIntroScreen();
    void showPolicyScreen();
}
