/*
 * Shows the list of the account's numbers and lets the user edit each alias, acting as the view
 * for MyNumbersPresenter. createView injects the presenter and builds the adapter. onViewBound
 * then registers this view with the presenter, asks it to reload and attaches the adapter to the
 * list, and the presenter answers through the MyNumbersView methods. onDestroyView detaches the
 * adapter and clears the presenter's view reference, so the presenter no longer holds this
 * fragment.
 */
package app.numbers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ProfileNumbersBinding;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import javax.inject.Inject;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import lv.tele2.app.Tele2App;
import lv.tele2.app.entities.LorraNex;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.KeyboardUtils;

import app.base.BaseController;

public class MyNumbersFragment
        extends BaseController
        implements MyNumbersView, FlexibleAdapter.OnItemClickListener {
    @Inject
    MyNumbersPresenter presenter;
    private ProfileNumbersBinding binding;
    private FlexibleAdapter<LorraNexItem> adapter;

    private void onBackClick(View view) {
        KeyboardUtils.hideKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    private void submitList(List<LorraNexItem> result) {
        adapter.updateDataSet(result);
    }

    @Override
    public void showNumbers(List<LorraNexItem> result) {
        // Lists of eight or more items are submitted 300 ms later through the root view's queue.
        // For example, ten numbers appear after the delay while three appear at once. The info
        // block is shown immediately in both cases.
        if (result.size() >= 8) {
            getView().postDelayed(() ->
                    submitList(result), 300);
        } else {
            adapter.updateDataSet(result);
        }

        binding.infoBlock.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollToAlias(LorraNex alias) {
        // The current items are read now, but the rows are reset only after the list's pending
        // work runs, via post.
        List<LorraNexItem> list = adapter.getCurrentItems();
        binding.numberList.post(() ->
                refreshOtherItems(list, alias));
    }

    /**
     * Every row other than the given alias that still shows its save area gets its field rewritten
     * with its stored alias, dropping unsaved typing. That row is then collapsed and unfocused.
     */
    private static void refreshOtherItems(
            List<LorraNexItem> list,
            LorraNex alias) {
        for (int i = 0; i < list.size(); i++) {
            LorraNexItem item = list.get(i);

            if (!item.getAlias().equals(alias) && item.isShowingSave()) {
                item.setAlias(item.getAlias());
                item.resetView();
            }
        }
    }

    @Override
    public void updateAlias(LorraNex alias) {
        // Matches by phone number rather than by the whole alias, so both the optimistic value and
        // a rollback find the row; only the first match is updated.
        for (int i = 0; i < adapter.getCurrentItems().size(); i++) {
            LorraNexItem item = adapter.getCurrentItems().get(i);

            if (item.getAlias().getMsisdn().equals(alias.getMsisdn())) {
                item.setAlias(alias);
                item.resetView();
                break;
            }
        }
    }

    @Override
    public void showKeyboard(EditText aliasField) {
        KeyboardUtils.showKeyboard(getActivity(), aliasField);
    }

    @Override
    public void moveCursorToEnd(EditText aliasField) {
        // For the text "abc" the selection becomes 3, placing the cursor after the last character.
        aliasField.setSelection(aliasField.getText().length());
    }

    @Override
    public void trackAliasChange() {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_change_alias),
                getString(R.string.analytics_category_my_numbers_screen),
                getString(R.string.analytics_label_edit));
    }

    @Override
    public void hideProgress() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Injection must happen here, before onViewBound calls setValue and reload on the
        // presenter.
        Tele2App.getAppComponent(getActivity()).inject(this);

        adapter = new FlexibleAdapter<>(null, this);
        adapter.setMode(1);

        binding = ProfileNumbersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        AnalyticsTracker.logScreen(getActivity(), getString(R.string.profile_btn_my_numbers));
        binding.tele2Toolbar.setOnNavigationClickListener((view1 -> onBackClick(view1)));

        // The view must be set before reload so the load result has a view to reach.
        presenter.setValue(this);
        presenter.reload();

        binding.numberList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.numberList.setAdapter(adapter);
    }

    @Override
    public void openUri(Uri uri) {
        try {
            // If no installed app can handle the link, a short toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onViewAttached(View view) {
        super.onViewAttached(view);
        binding.infoBlock.getMoreButton().setOnClickListener((view1) -> onInfoBlockClick(
                view1));

        // Pan mode moves the window instead of resizing it when the keyboard opens over an alias
        // field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void onInfoBlockClick(View view) {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_info_block_numbers),
                getString(R.string.analytics_category_my_numbers_screen),
                getString(R.string.analytics_label_info_block));
        // The link goes through the presenter, which calls back openUri.
        presenter.openMoreLink(Uri.parse(getString(R.string.my_number_more_link)));
    }

    @Override
    protected void onViewDetached(View view) {
        super.onViewDetached(view);
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Clear view references
        binding.numberList.setAdapter(null);
        presenter.setValue(null);
    }

    @Override
    public boolean onItemClick(View caller, int position) {
        return true;
    }
}
