/*
 * Writes each dependency straight into HomeController's fields. The assignments go by type, not by
 * the parameter names: AccountStore goes to appRouter, ErrorMessageMapper to errorHandler,
 * LoginPresenter to homePresenter, PosListLoader to posLoader and EventBus to rxRelay.
 */
package app.home;

import app.account.AccountStore;
import app.language.ErrorMessageMapper;
import app.poslist.PosListLoader;
import lv.tele2.app.utils.EventBus;

public final class FieldInjector {
    public static void setSessionStorage(HomeController homeController, AccountStore sessionStorage) {
        homeController.appRouter = sessionStorage;
    }

    public static void setAnalytics(HomeController homeController, ErrorMessageMapper analytics) {
        homeController.errorHandler = analytics;
    }

    public static void setRouter(HomeController homeController, LoginPresenter router) {
        homeController.homePresenter = router;
    }

    public static void setPreferences(HomeController homeController, PosListLoader preferences) {
        homeController.posLoader = preferences;
    }

    public static void setSchedulers(HomeController homeController, EventBus schedulers) {
        homeController.rxRelay = schedulers;
    }
}
