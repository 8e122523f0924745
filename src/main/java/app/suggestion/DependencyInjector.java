/*
 * Static member injectors: injectTokenStore sets the controller's errorHandlerUtils field, and
 * injectProfile sets its viewModelFactory field, each by direct assignment.
 */
package app.suggestion;

import app.language.ErrorMessageMapper;

public final class DependencyInjector {
    public static void injectTokenStore(MsisdnSuggestionController controller, ErrorMessageMapper errorHandlerUtils) {
        controller.errorHandlerUtils = errorHandlerUtils;
    }

    public static void injectProfile(MsisdnSuggestionController controller, ModelFactory viewModelFactory) {
        controller.viewModelFactory = viewModelFactory;
    }
}
