/*
 * Shows the list of banks a user can sign in with, and opens a web login for the chosen one.
 * Dependencies are injected during inflation, and the list, close action and language selector are
 * wired once the view is bound. Each attach hands this view to the presenter and asks it to load
 * banks, whose result arrives through showBanks. Tapping a row logs an analytics event and pushes
 * a web login screen for that bank. Presenter errors either replace the screen with a failure
 * screen or show a top notification.
 */
package lv.tele2.app.auth.bank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.Tele2App;
import lv.tele2.app.auth.bank.webview.BankLoginWebController;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.failure.ServerFailureScreen;
import lv.tele2.app.ui.widget.LanguageSelector;
import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.ui.widget.TopNotification;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.DimensionUtils;
import lv.tele2.app.utils.ScreenFactory;

public class BankLoginViewImpl extends controllers.BaseProfileFragment implements BankLoginView {

    private listadapter.ItemAdapter<BankLoginItem> adapter;

    @BindView
    Tele2Toolbar tele2Toolbar;

    @BindView
    RecyclerEmptyView recyclerEmptyView;

    @BindView
    View emptyView;

    @BindView
    TopNotification topNotification;

    BankLoginPresenter presenter;

    @Override
    protected View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Injection must happen here, before onAttach calls the injected presenter.
        Tele2App.getAppComponent(getActivity()).inject(this);
        return layoutInflater.inflate(R.layout.view_bank_login, viewGroup, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        // The adapter starts with no items; showBanks fills it later.
        adapter = new listadapter.ItemAdapter<>(null);
        AnalyticsTracker.logScreen(getActivity(), getString(R.string.analytics_category_banklink));

        topNotification.setOnCloseClick(this::onCloseClick);

        recyclerEmptyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerEmptyView.setAdapter(adapter);
        adapter.setOnItemClickListener((listadapter.ItemAdapter.OnItemClickListener) this::onItemClick);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 10 dp gap to the right of the language selector inside the toolbar.
        params.setMargins(0, 0, DimensionUtils.dpToPx(getActivity(), 10), 0);

        LanguageSelector languageSelector = new LanguageSelector(getActivity());
        languageSelector.setScreen(getActivity().getString(R.string.analytics_category_banklink));
        tele2Toolbar.addView(languageSelector, params);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // The view is set before loading so the result can be delivered to it; onDetach clears it
        // again.
        presenter.setView(this);
        presenter.loadBanks();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        presenter.setView(null);
    }

    @Override
    public void showBanks(List<BankLoginItem> items) {
        // The empty view is attached only when a result arrives, so the placeholder belongs to a
        // loaded list rather than to the initial blank state.
        recyclerEmptyView.setEmptyView(emptyView);
        adapter.updateDataSet(items);
        adapter.refresh();
    }

    private void onCloseClick(View v) {
        getRouter().popCurrentController();
    }

    private boolean onItemClick(View view, int position) {
        BankLoginItem item = adapter.getItem(position);
        if (item != null) {
            // The enum name of the bank type is recased for the analytics label; for example,
            // FOO_BAR becomes Foo_bar.
            String bankName = capitalize(item.getBank().getBankType().name());
            AnalyticsTracker.logEvent(getActivity().getString(R.string.analytics_bank, bankName), getActivity().getString(R.string.analytics_category_banklink));

            getRouter().pushController(ScreenFactory.create(new BankLoginWebController(item.getBank())));
        }

        // Returns true whether or not a row was found at the position.
        return true;
    }

    private String capitalize(String string) {
        // Upper-cases the first character and lower-cases the rest; it expects a non-empty string.
        return string.substring(0, 1).toUpperCase() + string.substring(1).toLowerCase();
    }

    @Override
    public void showServerFailure(Throwable th, String action) {
        // Swaps this screen for the failure screen instead of stacking the failure screen on top.
        getRouter().replaceTopController(ScreenFactory.create(new ServerFailureScreen()));
    }

    @Override
    public boolean onError(Throwable th, String action) {
        topNotification.setError(action);
        return true;
    }
}
