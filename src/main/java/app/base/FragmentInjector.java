/*
 * Sets the string resource helper on a BaseController by writing its translator field directly.
 */
package app.base;

import app.language.StringResources;

public final class FragmentInjector {
    public static void injectStrings(BaseController controller, StringResources translator) {
        controller.translator = translator;
    }
}
