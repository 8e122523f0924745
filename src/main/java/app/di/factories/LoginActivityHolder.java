/*
 * Holds the LoginActivity passed to its constructor in a single final field.
 */
package app.di.factories;

import lv.tele2.app.auth.LoginActivity;

public class LoginActivityHolder {

    private final LoginActivity activity;

    public LoginActivityHolder(LoginActivity activity) {
        this.activity = activity;
    }

}
