/*
 * Static setters that assign an error message mapper, navigator and view model factory directly
 * into ESignatureFragment fields, which must stay visible in this package for these assignments to
 * compile.
 */
package app.externalauth;

import app.formfields.ActivityNavigator;
import app.language.ErrorMessageMapper;

public final class ExternalAuthDialogInjector {

	public static void setErrorHandler(ESignatureFragment instance, ErrorMessageMapper errorHandler) {
		instance.errorHandler = errorHandler;
	}

	public static void setNavigator(ESignatureFragment instance, ActivityNavigator navigator) {
		instance.navigator = navigator;
	}

	public static void setViewModelFactory(ESignatureFragment instance, ESignatureViewModelFactory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
