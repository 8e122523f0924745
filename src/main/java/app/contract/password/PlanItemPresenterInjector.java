/*
 * Assigns a MyPlanPresenter straight to the currentPlanPresenter field of a
 * PricePlanDetailsFragment.
 */
package app.contract.password;

public final class PlanItemPresenterInjector {
    public static void injectPresenter(
            PricePlanDetailsFragment instance, MyPlanPresenter presenter) {
        instance.currentPlanPresenter = presenter;
    }

}
