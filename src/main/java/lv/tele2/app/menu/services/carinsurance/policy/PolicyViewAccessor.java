/*
 * Assigns a PolicyView's package-private presenter field from code outside the view itself.
 */
package lv.tele2.app.menu.services.carinsurance.policy;

import app.insurance.servicelist.PolicyListPresenter;

public final class PolicyViewAccessor {
    public static void setPresenter(PolicyView view, PolicyListPresenter presenter) {
        view.presenter = presenter;
    }
}
