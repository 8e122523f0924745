/*
 * Assigns the given CurrentPlanPresenter straight to the currentPlanItemPresenter field of a
 * CurrentPlanItemView.
 */
package app.contract.password;

import lv.tele2.app.ui.currentplan.CurrentPlanItemView;

public final class CurrentPlanItemViewInjector {
    public static void injectPresenter(
            CurrentPlanItemView instance, CurrentPlanPresenter presenter) {
        instance.currentPlanItemPresenter = presenter;
    }

}
