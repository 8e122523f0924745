/*
 * Static setters that assign a LoginFragment's error mapper, navigator and presenter fields, so
 * injection code can fill them from outside the class.
 */
package app.auth.login;

import app.formfields.ActivityNavigator;
import app.language.ErrorMessageMapper;

public final class ConfigSetters { 
public static void setErrorHandlerUtils(LoginFragment instance, ErrorMessageMapper value) {
instance.errorHandlerUtils = value;
}

public static void setNavigator(LoginFragment instance, ActivityNavigator value) {
instance.navigator = value;
}

public static void setPresenter(LoginFragment instance, LoginPresenter value) {
instance.presenter = value;
}
}
