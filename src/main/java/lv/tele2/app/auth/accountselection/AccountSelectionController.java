/*
 * Shows the user's accounts as a list and lets them pick one, with a presenter doing the work. The
 * accounts and a go-back flag travel in the arguments Bundle, so the controller can be rebuilt
 * from that Bundle alone. The presenter gets this view on attach and loses it on detach; results
 * come back through showAccounts and showEmptyState. After a choice, the launcher is opened and
 * the activity task is finished. When go-back is off, back presses are swallowed and the toolbar
 * navigation is disabled.
 */
package lv.tele2.app.auth.accountselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import app.base.BaseController;
import app.formfields.ActivityNavigator;
import app.accountselection.view.AccountSelectionView;

import com.npdconcept.android.tele2.postpaid.R;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.Tele2App;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.entities.AccountEntity;
import lv.tele2.app.utils.BundleBuilder;

public class AccountSelectionController extends BaseController implements AccountSelectionView {

    @BindView(R.id.toolbar)
    Tele2Toolbar tele2Toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    AccountSelectionPresenter presenter;
    ActivityNavigator logoutManager;

    /**
     * Created with no items; showAccounts fills it later.
     */
    private final FlexibleAdapter<AccountSelectionItem> adapter = new FlexibleAdapter<>(null);

    private ArrayList<AccountEntity> accounts;
    private boolean goBack;

    /**
     * Wraps the list with Parceler and stores it and the flag under fixed keys. It then delegates
     * to the Bundle constructor, so both constructors read arguments the same way.
     */
    public AccountSelectionController(List<AccountEntity> accounts, boolean goBack) {
        this(new BundleBuilder(new Bundle())
                .putBoolean("go_back", goBack)
                .putParcelable("key_accounts",
                        Parcels.wrap(accounts))
                .getBundle());

    }

    /**
     * Also used directly when the controller is restored from its arguments; a missing go_back key
     * gives false.
     */
    public AccountSelectionController(Bundle args) {
        super(args);
        accounts = Parcels.unwrap(
                args.getParcelable("key_accounts"));
        goBack = args.getBoolean("go_back", false);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.addListener((FlexibleAdapter.OnItemClickListener) this::onAccountClicked);
    }

    /**
     * Returns true to tell the adapter the click was handled.
     */
    private boolean onAccountClicked(View view, int position) {
        AccountSelectionItem item = adapter.getItem(position);
        presenter.selectAccount(item);
        return true;
    }

    @Override
    public boolean handleBack() {
        // Returning true without calling super consumes the back press, so the user cannot leave
        // this screen.
        if (!goBack) {
            return true;
        }
        return super.handleBack();
    }

    @Override
    public void showEmptyState() {
        // Opens the launcher, then finishes this activity and the activities below it that share
        // its affinity.
        logoutManager.openLauncher(getActivity());
        getActivity().finishAffinity();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Injection runs here, before onViewAttached uses the presenter.
        Tele2App.getAppComponent(getActivity()).injectAccountSelection(this);
        return inflater.inflate(R.layout.view_account_sellection, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        if (!goBack) {
            tele2Toolbar.setIcon(0);
            tele2Toolbar.setNavigationButtonClickable(false);
        }
        setupRecycler();
    }

    @Override
    protected void onViewAttached(View view) {
        super.onViewAttached(view);

        // The view is set before loading because loadAccounts calls back into it synchronously.
        presenter.setValue(this);
        presenter.loadAccounts(accounts);
    }

    @Override
    protected void onViewDetached(View view) {
        super.onViewDetached(view);
        // Pairs with the setValue(this) call in onViewAttached.
        presenter.setValue(null);
    }

    @Override
    public void showAccounts(List<AccountSelectionItem> list) {
        // Replaces the adapter's whole data set with the new rows.
        adapter.updateDataSet(list);
    }
}
