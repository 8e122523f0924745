/*
 * Lists the profile's phone numbers in a recycler and updates a row's alias in place when the
 * presenter reports a change. The presenter is attached and loads numbers in onStart and is
 * detached in onDestroyView; in between it calls back into showNumbers, the keyboard helpers,
 * updateAlias and openUri. The controller itself serves as the adapter's item-click listener. The
 * info block's more button logs an event and asks the presenter to open a link from resources.
 */
package lv.tele2.app.ui.profile.numbers;

import adapters.ItemsAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import controllers.BaseProfileFragment;

import java.util.List;

import lv.tele2.app.Tele2App;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.entities.LorraNex;
import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.KeyboardUtils2;

import profilenumbers.ProfileNumbersView;

public class ProfileNumbersController extends BaseProfileFragment implements ProfileNumbersView, ItemsAdapter.OnItemClickListener {

    /**
     * The controller is passed as the click listener, so canSelect below decides whether rows
     * respond, and it returns true for every row.
     */
    private final ItemsAdapter<NumberItem> numbersAdapter = new ItemsAdapter<>(null, this);

    ProfileNumbersPresenter presenter;

    @BindView(R.id.number_list)
    RecyclerEmptyView recyclerEmptyView;

    @BindView(R.id.tele2Toolbar)
    Tele2Toolbar tele2Toolbar;

    @BindView(R.id.infoBlock)
    InfoBlockView infoBlockView;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Tele2App.getComponent(getActivity()).inject(this);
        numbersAdapter.setMode(1);
        return inflater.inflate(R.layout.view_profile_numbers, container, false);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        AnalyticsTracker.logScreen(getActivity(), getString(R.string.profile_btn_my_numbers));
        tele2Toolbar.setOnNavigationClickListener(this::onBackClick);
        recyclerEmptyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerEmptyView.setAdapter(numbersAdapter);
    }

    @Override
    protected void onStart(View view) {
        super.onStart(view);
        presenter.setView(this);
        presenter.loadNumbers();
        infoBlockView.getMoreButton().setOnClickListener(this::onMoreClick);
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        presenter.setView(null);
    }

    @Override
    public void showNumbers(final List<NumberItem> aliases) {
        // Larger lists are set after a short delay
        if (aliases.size() >= 8) {
            // Eight is the threshold: seven numbers go straight to the adapter, while eight or
            // more are posted on the root view and applied 300 ms later, which needs getView() to
            // be non-null at this point.
            getView().postDelayed(() -> setNumbers(aliases), 300);
        } else {
            numbersAdapter.updateDataSet(aliases);
        }
        // Made visible right away in both branches, so with eight or more numbers it appears about
        // 300 ms before the rows.
        infoBlockView.setVisibility(View.VISIBLE);
    }

    private void setNumbers(List<NumberItem> numbers) {
        numbersAdapter.updateDataSet(numbers);
    }

    @Override
    public boolean canSelect(View view, int position) {
        return true;
    }

    @Override
    public void showKeyboard(EditText editText) {
        KeyboardUtils2.showKeyboard(getActivity(), editText);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils2.hideKeyboard(getActivity());
    }

    @Override
    public void onChangeAliasClicked() {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_change_alias), getString(R.string.analytics_category_my_numbers_screen), getString(R.string.analytics_label_edit));
    }

    @Override
    public void moveCursorToEnd(EditText alias) {
        // Puts the caret after the last character, e.g. a six-character alias gets selection index
        // 6.
        alias.setSelection(alias.getText().length());
    }

    @Override
    public void updateAlias(LorraNex lorraNex) {
        // Scans the current rows for the first whose alias msisdn equals the updated one, swaps in
        // the new alias and refreshes only that row; when none match, nothing changes. Every row's
        // alias must be non-null for the comparison.
        for (int i = 0; i < numbersAdapter.getCurrentItems().size(); i++) {
            NumberItem item = numbersAdapter.getCurrentItems().get(i);
            if (item.getAlias().getMsisdn().equals(lorraNex.getMsisdn())) {
                item.setAlias(lorraNex);
                item.refresh();
                break;
            }
        }
    }

    @Override
    public void openUri(Uri uri) {
        // Any installed app that can view the URI handles it; when none exists,
        // ActivityNotFoundException is caught and a short toast is shown instead.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(uri);
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClick(View view) {
        // The keyboard is hidden before navigating back, since an alias field may still have it
        // open.
        KeyboardUtils2.hideKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    private void onMoreClick(View view) {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_info_block_numbers), getString(R.string.analytics_category_my_numbers_screen), getString(R.string.analytics_label_info_block));
        presenter.openLink(Uri.parse(getString(R.string.my_number_more_link)));
    }
}
