/*
 * Static setters that assign the activity's package-private injected fields, one per field; being
 * in the same package is what lets them reach those fields.
 */
package lv.tele2.app.menu.services;

public final class ServiceActivityInjector {
    public static void injectActivityResultDispatcher(ServiceActivity serviceActivity, ActivityResultDispatcher activityResultDispatcher) {
        serviceActivity.activityResultDispatcher = activityResultDispatcher;
    }

    public static void injectInsuranceDataHolder(ServiceActivity serviceActivity, InsuranceDataHolder insuranceDataHolder) {
        serviceActivity.insuranceDataHolder = insuranceDataHolder;
    }

    public static void injectPresenter(ServiceActivity serviceActivity, ServicePresenter servicePresenter) {
        serviceActivity.presenter = servicePresenter;
    }
}
