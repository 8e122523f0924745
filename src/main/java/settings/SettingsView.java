package settings;

import app.mvp.BaseView;

/**
 * The home activity as SettingsPresenter drives it: loading states, permission requests, the
 * biometric prompt, server failure and launcher shortcuts.
 */
public interface SettingsView extends BaseView {

    void showLoadingDelayed();

    void hideLoadingDelayed();

    void requestPermissions(String[] permissions);

    void requestStoragePermission(String[] permissions);

    void requestNotificationPermission();

    void showBiometricPrompt();

    void setOwner(boolean isOwner);

    void showServerFailure();

    void updateShortcuts(boolean isFixedVersion);

    void openLauncher();
}
