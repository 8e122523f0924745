/*
 * Callbacks through which UsersSpinnerPresenter drives the spinner: loading and content states,
 * the alias list with its selected index, alias info, errors and a selection reset.
 */
package lv.tele2.app.ui.widget.ussersspinner;

import lorranex.CompleteListener;
import lorranex.SpinnerItem;

import java.util.List;

public interface UsersSpinnerView2 {
    void showLoading();

    void showAliasInfo(CompleteListener listener);

    void showAliases(int selectedIndex, List<SpinnerItem> aliases);

    void showError(Throwable throwable, String handledErrorMessage);

    void setSelection(int selectedIndex);

    void showContent();
}
