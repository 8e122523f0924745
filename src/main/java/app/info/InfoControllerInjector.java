/*
 * Static setters that assign a utilities object and presenter directly into an InfoController's
 * fields.
 */
package app.info;

import lv.tele2.app.utils.AppUtils;

public final class InfoControllerInjector {

	public static void setAppUtils(InfoController instance, AppUtils appUtils) {
		instance.appUtils = appUtils;
	}

	public static void setPresenter(InfoController instance, InfoPresenter presenter) {
		instance.presenter = presenter;
	}
}
