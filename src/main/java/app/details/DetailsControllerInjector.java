/*
 * Static setters that write a repository, presenter and utilities object straight into a
 * DetailsController's fields; each call overwrites the field and checks nothing.
 */
package app.details;

import app.data.Repository;

import lv.tele2.app.utils.AppUtils;

public final class DetailsControllerInjector {

	public static void setRepository(DetailsController instance, Repository repository) {
		instance.repository = repository;
	}

	public static void setPresenter(DetailsController instance, DetailsPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void setAppUtils(DetailsController instance, AppUtils appUtils) {
		instance.appUtils = appUtils;
	}
}
