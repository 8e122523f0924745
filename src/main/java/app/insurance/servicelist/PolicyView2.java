/*
 * Lists the screen callbacks for policies: a loading state, an empty state, the list of policy
 * items, and showing the terminate dialog or the edit view for one policy.
 */
package app.insurance.servicelist;

import java.util.List;

import lv.tele2.app.menu.services.carinsurance.policy.PolicyItem;
import lv.tele2.app.menu.services.servicelist.PolicyEntity;

import app.mvp.BaseView;

public interface PolicyView2 extends BaseView {

    void showEmptyState();

    void showTerminateDialog(PolicyEntity policy);

    void showLoading();

    void showPolicies(List<PolicyItem> items);

    void showEditPolicy(PolicyEntity policy);
}
