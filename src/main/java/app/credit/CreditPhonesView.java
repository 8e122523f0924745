/*
 * Lists the calls CreditPhonesPresenter makes on its view beyond BaseView: visibility switches,
 * the credit dialog, the phone list and the empty state.
 */
package app.credit;

import java.util.List;

import app.mvp.BaseView;
import lv.tele2.app.entities.CustomerPhone;

public interface CreditPhonesView extends BaseView {

    void setContentVisible(boolean visible);

    void setBannerVisible(boolean visible);

    void showCreditDialog(CreditLimitDialogData data);

    void showPhones(List<CustomerPhone> phones, boolean paged);

    void showEmptyState();

}
