/*
 * Assigns the presenter straight into the fragment's package-private field, with no checks.
 */
package auth.password;

public final class ChangePasswordPresenterInjector {
    public static void injectPresenter(ChangePasswordFragment fragmentChangePassword, ChangePasswordPresenter presenterChangePassword) {
        fragmentChangePassword.presenter = presenterChangePassword;
    }
}
