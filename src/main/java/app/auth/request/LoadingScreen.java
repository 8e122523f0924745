/*
 * UI operations for a loading screen: spinner, message, retry, content, empty state, biometric
 * prompt and an animated loading state.
 */
package app.auth.request;

import lv.tele2.app.auth.loading.LoadingView;

public interface LoadingScreen {
    void showSpinner();
    void showMessage(String message);
    void hideSpinner();
    void showEmptyState();
    void openBioAuth();
    void setLoadingState(LoadingView.OnAnimationEndListener onAnimationEndListener);
    void showRetry();
    void hideRetry();
    void showContent();
    void hideContent();
}
