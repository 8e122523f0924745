/*
 * Car insurance policy list screen. Rows of PolicyItem are shown in a FlexibleAdapter on a
 * vertical RecyclerView, and showItems replaces them. On attach the view registers with its
 * presenter and asks it to load policies; on detach it passes null to the presenter. Edit taps go
 * straight to presenter.selectPolicy. Terminate taps first show a confirmation dialog, and only
 * its positive button calls presenter.cancelPolicy.
 */
package lv.tele2.app.menu.services.carinsurance.policy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.PolicyViewBinding;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import lv.tele2.app.base.BaseTitleView;
import lv.tele2.app.common.Tele2Dialog;
import lv.tele2.app.menu.services.ServiceActivity;
import lv.tele2.app.menu.services.servicelist.PolicyEntity;
import lv.tele2.app.utils.ViewStackHelper;

import policies.PolicyListView;
import app.insurance.servicelist.PolicyListPresenter;

public class PolicyView extends BaseTitleView implements PolicyListView {

    /**
     * Package-private so PolicyViewAccessor can set it; onAttachedToWindow dereferences it, so it
     * must be set before the view is attached.
     */
    PolicyListPresenter presenter;

    private PolicyViewBinding binding;

    /**
     * Starts with no items; showItems supplies them.
     */
    private final FlexibleAdapter<PolicyItem> adapter = new FlexibleAdapter<>(null);

    public PolicyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * binding is assigned in createContentView, so this constructor relies on the superclass
     * constructor having called that method before returning.
     */
    public PolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Skipped in edit mode, as in layout previews, so the cast to ServiceActivity happens only
        // at run time.
        if (!isInEditMode()) {
            ((ServiceActivity) getActivity()).getComponent().injectPolicyView(this);
        }
        binding = PolicyViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public String getTitle() {
        return getString(R.string.car_insurance);
    }

    /**
     * Assumes the view's context is an Activity; otherwise the cast fails.
     */
    @Override
    public void closeScreen() {
        ((Activity) getContext()).finish();
    }

    @Override
    public void showItems(List<PolicyItem> items) {
        // Replaces the whole data set with the given list.
        adapter.updateDataSet(items);
    }

    @Override
    public void showEditDatesPicker() {
        ViewStackHelper.pushScreenWithArgs(getViewStack(), R.layout.screen_edit_terminate_dates_picker, null);
    }

    @Override
    public void onEditPolicy(PolicyEntity entity) {
        presenter.selectPolicy(entity);
    }

    @Override
    public void onTerminatePolicy(PolicyEntity entity) {
        // The title is chosen by getPolicyTitle, and the message is the cancel question, then that
        // title, then a question mark.
        String title = getPolicyTitle(entity);
        onResume();
        setDialog(new Tele2Dialog.Builder(getContext())
                .setTitle(title)
                .setMessage(String.format("%s %s?", getString(R.string.do_you_want_to_cancel_additional_service), title))
                .setPositiveButton(getString(R.string.yes), d -> onConfirmCancel(entity, d))
                .setNegativeButton(getString(R.string.cancel), this::onDismissClick)
                .create());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view is registered before loading starts; onDetachedFromWindow undoes this by
        // passing null.
        presenter.setValue(this);
        presenter.loadPolicies();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.setValue(null);
    }

    private void onDismissClick(Tele2Dialog dialog) {
        onResume();
    }

    /**
     * Returns the first non-empty value among the license plate, the policy number and a positive
     * id. For example, no vehicle, an empty policy number and id 42 give "42"; if the id is 0 as
     * well, the result is an empty string.
     */
    private String getPolicyTitle(PolicyEntity entity) {
        if (entity.getVehicleEntity() != null && !TextUtils.isEmpty(entity.getVehicleEntity().getLicensePlate())) {
            return entity.getVehicleEntity().getLicensePlate();
        }
        if (!TextUtils.isEmpty(entity.getPolicyNo())) {
            return entity.getPolicyNo();
        }
        if (entity.getId() > 0) {
            return String.valueOf(entity.getId());
        }
        return "";
    }

    private void onConfirmCancel(PolicyEntity entity, Tele2Dialog dialog) {
        presenter.cancelPolicy(entity);
    }
}
