package policies;

import java.util.List;

import app.mvp.BaseView;
import lv.tele2.app.menu.services.carinsurance.policy.PolicyItem;
import lv.tele2.app.menu.services.servicelist.PolicyEntity;

/**
 * The car insurance policy list (PolicyView), driven by PolicyListPresenter; each PolicyItem
 * reports its edit and terminate buttons here.
 */
public interface PolicyListView extends BaseView {

    void closeScreen();

    void showItems(List<PolicyItem> items);

    void showEditDatesPicker();

    void onEditPolicy(PolicyEntity entity);

    void onTerminatePolicy(PolicyEntity entity);
}
