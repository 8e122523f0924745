/*
 * Static setters that put the lifecycle dispatcher, login presenter and navigator into an
 * ExternalAuthFragment's fields; they must run before that fragment's view attaches.
 */
package app.externalauth;

import app.formfields.ActivityLifecycleDispatcher;
import app.formfields.ActivityNavigator;

public final class ExternalAuthFragmentInjector {

	public static void setLifecycleCallbacks(ExternalAuthFragment instance, ActivityLifecycleDispatcher lifecycleCallbacks) {
		instance.lifecycleCallbacks = lifecycleCallbacks;
	}

	public static void setPresenter(ExternalAuthFragment instance, LoginPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void setNavigator(ExternalAuthFragment instance, ActivityNavigator navigator) {
		instance.navigator = navigator;
	}
}
