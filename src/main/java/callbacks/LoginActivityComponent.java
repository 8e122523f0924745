package callbacks;

import lv.tele2.app.auth.LoginActivity;

/**
 * The login activity's part of the graph (MainComponent.loginActivityComponent): injects the
 * activity it was made for.
 */
public interface LoginActivityComponent {

    void inject(LoginActivity activity);
}
