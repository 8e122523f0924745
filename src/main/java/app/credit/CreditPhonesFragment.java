/*
 * Shows the customer's financed phones in a swipeable pager and offers a credit-limit check behind
 * a consent dialog, acting as the passive view that CreditPhonesPresenter drives. onCreateView
 * injects dependencies, restores saved dialog state and inflates the binding. onViewAttached then
 * hands itself to the presenter and triggers a refresh, and onViewDetached undoes that hookup.
 * Confirming the consent dialog asks the presenter to load the credit limit, whose result returns
 * through showCreditDialog. The credit dialog's data and open flag are saved in onSaveViewState so
 * refresh can reopen the dialog after the view is recreated.
 */
package app.credit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

import app.base.BaseDialogController;
import app.binding.ProfileDevicesBinding;
import app.events2.PageChangeListener;
import app.language.ErrorMessageMapper;
import kotlin.Unit;

import java.util.List;

import lv.tele2.app.Tele2App;
import lv.tele2.app.entities.CustomerPhone;
import lv.tele2.app.utils.AnalyticsTracker;

public class CreditPhonesFragment extends BaseDialogController implements CreditPhonesView {

    /**
     * One adapter instance is reused for every showPhones call; its page list is replaced in place
     * rather than the adapter being swapped.
     */
    PhonesPagerAdapter phonesAdapter = new PhonesPagerAdapter();
    @Nullable
    private ProfileDevicesBinding binding;
    /**
     * Filled from outside through PresenterInjector, so it stays package-private and must be set
     * before onViewAttached runs.
     */
    CreditPhonesPresenter presenter;
    ErrorMessageMapper analytics;

    @Nullable
    private DeviceCreditLimitDialog creditDialog = null;
    @Nullable
    private DataConsentDialog wheelDialog = null;
    /**
     * Set only from saved state in onCreateView and cleared by either dismiss listener; refresh
     * reopens the credit dialog only when this is true and creditDialogData is non-null.
     */
    private boolean dialogWasOpen = false;
    @Nullable
    private CreditLimitDialogData creditDialogData = null;

    /**
     * Back navigation is left to the activity's own back handling instead of being handled here.
     */
    private void onNavigationClicked(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * Keeps the page indicator in step with the pager as the user swipes.
     */
    private void onSliderChanged(int position) {
        binding.deviceIndicators.setCurrentPage(position);
    }

    private void onCreditDialogDismissed(DialogInterface dialog) {
        dialogWasOpen = false;
    }

    private void onWheelDismissed(DialogInterface dialog) {
        dialogWasOpen = false;
    }

    /**
     * Returns Unit because the consent dialog's confirm listener expects a Kotlin function result.
     * The dialog is closed first, then the presenter's credit request starts its loader and ends
     * in showCreditDialog or an error.
     */
    private Unit onWheelConfirmed() {
        wheelDialog.dismiss();
        presenter.loadCredit();
        return Unit.INSTANCE;
    }

    /**
     * The analytics event is logged before the info block expands, so it is logged on every tap.
     */
    private void onMoreClicked(View view) {
        AnalyticsTracker.logEventWithLabel(
                getString(R.string.analytics_info_block_devices),
                getString(R.string.analytics_category_my_devices_screen),
                getString(R.string.analytics_label_info_block));
        binding.infoBlock.expand();
    }

    private void onWheelClicked(View view) {
        showWheelSpinner();
    }

    /**
     * Only listeners that live as long as the binding are set here; the click and spinner
     * listeners are set in onViewAttached instead.
     */
    private void bindListeners() {
        binding.toolbar.setOnNavigationClickListener(this::onNavigationClicked);
        binding.devicesPager.addOnPageChangeListener(
                new PageChangeListener(this::onSliderChanged)
        );
    }

    @Override
    public void setContentVisible(boolean visible) {
        // The presenter passes creditRepository.isBankUser() here, so this decides whether the
        // credit-limit button is shown.
        binding.creditLimitButton.setVisibility(
                visible ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public void setBannerVisible(boolean visible) {
        // The presenter passes its owner-and-residential check here.
        binding.userSpinner.setVisibility(
                visible ? View.VISIBLE : View.GONE
        );
    }

    @Override
    public void showCreditDialog(CreditLimitDialogData data) {
        // Any earlier dialog is dismissed first so that at most one credit dialog is on screen.
        if (creditDialog != null) {
            creditDialog.dismiss();
        }

        creditDialog = DeviceCreditLimitDialog.newInstance(
                requireActivity(),
                data.getCreditLimit(),
                data.getTitleRes(),
                data.getMessageRes(),
                data.isLimitVisible()
        );
        creditDialog.setOnDismissListener(this::onCreditDialogDismissed);
        creditDialog.show();

        // Stored after the dialog is shown so a later save of the view state writes out the data
        // of the dialog currently open.
        creditDialogData = data;
    }

    @Override
    protected void onViewAttached(View view) {
        super.onViewAttached(view);
        // The view must be set before refresh, because refresh and the loaders it starts call
        // getValue() right away.
        presenter.setValue(this);
        presenter.refresh(
                dialogWasOpen,
                creditDialogData
        );

        // The presenter's callback reloads phones without forcing a refresh when the spinner
        // reports a change.
        binding.userSpinner.setImpersonateListener(
                presenter.createCallback()
        );
        binding.userSpinner.setParentView(this);

        binding.infoBlock.getMoreButton().setOnClickListener(this::onMoreClicked);
        binding.creditLimitButton.setOnClickListener(this::onWheelClicked);
    }

    @Override
    public void showPhones(List<CustomerPhone> phones, boolean paged) {
        // The list is handed to the adapter before the pager gets it, so the pager builds its
        // pages from the new data.
        phonesAdapter.setPhones(phones);
        binding.devicesContent.setVisibility(View.VISIBLE);
        binding.noDeviceMessage.setVisibility(View.GONE);
        // The presenter passes paged as true only for two or more phones; for three phones this
        // shows three indicator dots with the first one selected.
        if (paged) {
            binding.deviceIndicators.setVisibility(View.VISIBLE);
            binding.deviceIndicators.setIndicatorCount(phones.size());
            binding.deviceIndicators.setCurrentPage(0);
        } else {
            binding.deviceIndicators.setVisibility(View.GONE);
        }
        binding.devicesPager.setAdapter(phonesAdapter);
    }

    @Override
    public void showEmptyState() {
        binding.devicesContent.setVisibility(View.GONE);
        binding.noDeviceMessage.setVisibility(View.VISIBLE);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedViewState) {
        // Injection runs first so presenter and analytics are set before anything else in the
        // view's lifecycle uses them.
        Tele2App.getAppComponent(requireActivity()).inject(this);

        // A null Bundle means a fresh view, so the defaults of false and null stay.
        if (savedViewState != null) {
            dialogWasOpen = savedViewState.getBoolean(KEY_DIALOG_WAS_OPEN, false);
            creditDialogData = savedViewState.getParcelable(KEY_CREDIT_DIALOG_DATA);
        }

        // The root is not attached here; the caller of onCreateView attaches the returned view.
        binding = ProfileDevicesBinding.inflate(inflater, container, false);

        AnalyticsTracker.logScreen(requireActivity(), getString(R.string.analytics_category_my_devices_screen));

        bindListeners();

        return binding.getRoot();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // The dialogs are tied to the activity window, so they are dismissed together with the view.
        if (creditDialog != null) {
            creditDialog.dismiss();
        }
        if (wheelDialog != null) {
            wheelDialog.dismiss();
            wheelDialog = null;
        }
        // Views must not be touched through binding after this point, since it is null until the
        // next onCreateView.
        binding = null;
    }

    @Override
    protected void onViewDetached(View view) {
        super.onViewDetached(view);
        // Clearing the view stops presenter callbacks from reaching this controller while it is
        // detached.
        presenter.setValue(null);
        binding.userSpinner.setImpersonateListener(null);
    }

    private static final String KEY_DIALOG_WAS_OPEN = "key_was_dialog_open";
    private static final String KEY_CREDIT_DIALOG_DATA = "key_credit_dialog_data";

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        // Nothing is saved when no credit dialog was ever created. When one was, the flag records
        // whether it is still showing; a dialog the user already closed saves false and is not
        // reopened.
        if (creditDialog != null) {
            outState.putBoolean(KEY_DIALOG_WAS_OPEN, creditDialog.isShowing());
            outState.putParcelable(KEY_CREDIT_DIALOG_DATA, creditDialogData);
        }
        super.onSaveViewState(view, outState);
    }

    /**
     * Replaces any earlier consent dialog with a new one, so repeated taps never stack two
     * dialogs.
     */
    public void showWheelSpinner() {
        if (wheelDialog != null) {
            wheelDialog.dismiss();
        }

        wheelDialog = DataConsentDialog.createDialog(requireActivity());
        wheelDialog.setConfirmListener(this::onWheelConfirmed);
        wheelDialog.setOnDismissListener(this::onWheelDismissed);
        wheelDialog.show();
    }
}
