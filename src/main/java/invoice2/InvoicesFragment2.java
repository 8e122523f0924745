/*
 * Shows invoices in two tabs, a list backed by a flexible adapter and a chart whose selected entry
 * can be downloaded, and starts the bank payment flow. onCreateView injects dependencies, inflates
 * the bindings and runs setupViews; the view registers with InvoicesPresenter on setup and on each
 * attach, and is detached from it on view detach. The presenter calls back through the
 * InvoiceListView methods to fill the list, feed the chart, open PDFs or push the bank list
 * screen. Storage checks go through hasStoragePermission, which on Android versions below Q also
 * posts a permission request event.
 */
package invoice2;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.InvoiceChartBinding;
import app.binding.InvoiceEmptyListBinding;
import app.binding.InvoiceListBinding;
import app.binding.InvoiceListBinding2;

import app.base.BaseDialogController;
import app.common.CommonExtensionsKt;
import app.events.StoragePermissionRequest;
import app.home.HomeTab;
import ui.chart.InvoiceChartPresenter;
import app.language.StringResources;

import com.google.android.material.tabs.TabLayout;
import com.npdconcept.android.tele2.postpaid.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import kotlin.Unit;

import java.math.BigDecimal;
import java.util.List;

import lv.tele2.app.Tele2App;
import lv.tele2.app.common.Tele2Dialog;
import lv.tele2.app.entities.OutstandingPaymentAmount;
import lv.tele2.app.entities.invoice.BtInvoice;
import lv.tele2.app.entities.invoice.BtInvoiceStatus;
import lv.tele2.app.main.bills.bank.banklist.BankListController;
import lv.tele2.app.utils.BundleBuilder;
import lv.tele2.app.utils.RxBus;
import lv.tele2.app.utils.FormatUtils;
import lv.tele2.app.utils.RouterFactory;

public class InvoicesFragment2 extends BaseDialogController implements InvoiceListView, TabLayout.OnTabSelectedListener, com.github.mikephil.charting.listener.OnChartValueSelectedListener {

    /**
     * Tab 0 is the list and tab 1 the chart, as assigned in setupViews.
     */
    TabLayout.Tab listTab, chartTab;
    /**
     * These two views are not tied to one tab: setTabView gives listTabView (selected style) to
     * the selected tab and chartTabView (normal style) to the unselected one.
     */
    LinearLayout listTabView, chartTabView;

    /**
     * Set by InvoicesFragmentInjector; needed from setupViews onwards.
     */
    InvoicesPresenter invoicesPresenter;
    StringResources resources;

    private FlexibleAdapter<InvoiceListItem> invoicesAdapter;
    private InvoiceListBinding2 binding;
    private InvoiceListBinding listBinding;
    private InvoiceChartBinding chartBinding;
    private InvoiceEmptyListBinding emptyBinding;

    /**
     * Read from the arguments on each setupViews; when true the outstanding amount is loaded right
     * after setup.
     */
    private boolean navigateToPayment = false;

    /**
     * Owns the chart; it is bound to the chart views on attach and unbound on detach.
     */
    private final InvoiceChartPresenter pdfDownloader = new InvoiceChartPresenter();

    /**
     * Kept in a field so a single listener instance is registered with the adapter.
     */
    private final FlexibleAdapter.OnItemClickListener itemClickListener = this::onInvoiceClick;

    public InvoicesFragment2() {
        super();
    }

    public InvoicesFragment2(boolean openPayInvoice) {
        // Stores the flag in the arguments bundle, so setupViews reads it back through getArgs()
        // under KEY_NAVIGATE_TO_PAYMENT.
        this(new BundleBuilder(new Bundle()).putBoolean(InvoicesFragment2.KEY_NAVIGATE_TO_PAYMENT, openPayInvoice).getBundle());
    }

    public InvoicesFragment2(Bundle args) {
        super(args);
    }

    private static final String KEY_NAVIGATE_TO_PAYMENT = "key_navigate_to_payment";

    /**
     * shouldShowRequestPermissionRationale decides the dialog: when it returns true the button
     * offers to grant and confirming posts a new request; when false the button points to settings
     * and confirming opens the app's settings page.
     */
    @Override
    public void requestStoragePermission() {
        final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        final boolean hasPermission = shouldShowRequestPermissionRationale(permission);
        final int title = hasPermission ? R.string.btn_give_permission : R.string.button_settings;
        showDialog(title, R.string.external_storage_permission, () -> onPermissionResult(hasPermission));
    }

    /**
     * Posts a StoragePermissionRequest event on the RxBus instead of calling the platform
     * permission API from this screen.
     */
    private void requestPermission() {
        RxBus.getInstance().post(new StoragePermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}));
    }

    /**
     * Reads binding, so it must not run after onDestroyView.
     */
    private InvoiceTab currentTabType() {
        return InvoiceTab.fromPosition(binding.tabLayout.getSelectedTabPosition());
    }

    /**
     * Always returns true to mark the click as handled, even when the position has no item.
     * hasStoragePermission may post a permission request as a side effect before the presenter is
     * told the result.
     */
    private boolean onInvoiceClick(View view, int position) {
        InvoiceListItem invoiceItem = invoicesAdapter.getItem(position);
        if (invoiceItem != null) {
            lv.tele2.app.utils.AnalyticsTracker.logEvent(
                    getString(R.string.analytics_view_invoice),
                    getString(R.string.analytics_category_invoice_screen)
            );
            invoicesPresenter.onInvoiceClicked(invoiceItem.getInvoice(), hasStoragePermission());
        }
        return true;
    }

    /**
     * Returns Unit because it is handed to the bill view as a Kotlin function; it reopens the
     * permission dialog.
     */
    private Unit onPermissionDenied() {
        requestStoragePermission();
        return Unit.INSTANCE;
    }

    private void onMoreInfoClick(View v) {
        lv.tele2.app.utils.AnalyticsTracker.logEventWithLabel(
                getString(R.string.analytics_info_block_invoices),
                getString(R.string.analytics_category_invoice_screen),
                getString(R.string.analytics_label_info_block)
        );
        openLink(getString(R.string.invoice_more_link));
    }

    /**
     * Handles the chart's download-selected-invoice button and reports the current permission
     * state to the presenter.
     */
    private void onPayClick(View v) {
        invoicesPresenter.onDownloadPermissionResult(hasStoragePermission());
    }

    private void onDialogClose(Tele2Dialog dialog) {
        dismissDialogs();
    }

    /**
     * The flag here is the rationale flag from requestStoragePermission, not a grant: true posts a
     * new request, false opens app settings when an activity exists.
     */
    private Unit onPermissionResult(boolean hasPermission) {
        if (hasPermission) {
            requestPermission();
        } else if (getActivity() != null) {
            CommonExtensionsKt.openAppSettings(getActivity());
        }
        return Unit.INSTANCE;
    }

    /**
     * Position 0 attaches the normal-style view and any other value the selected-style view;
     * callers pass 0 for an unselected tab and 1 for a selected one.
     */
    private void setTabView(TabLayout.Tab tab, int position) {
        tab.setCustomView(position == 0 ? chartTabView : listTabView);
    }

    /**
     * Old custom views are cleared first so the same tabs can be set up again after the view is
     * recreated; both tab views inflate the same layout and differ only in text appearance.
     */
    private void setupTabs() {
        listTab.setCustomView(null);
        chartTab.setCustomView(null);

        listTabView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, binding.tabLayout, false);
        chartTabView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, binding.tabLayout, false);

        TextView listTabText = listTabView.findViewById(android.R.id.text1);
        listTabText.setTextAppearance(R.style.TextAppearance_Tabs_Selected);

        TextView chartTabText = chartTabView.findViewById(android.R.id.text1);
        chartTabText.setTextAppearance(R.style.TextAppearance_Tabs);

        listTab.setCustomView(listTabView);
        chartTab.setCustomView(chartTabView);
    }

    /**
     * Must run after injection and after the bindings exist, since it touches the presenter and
     * all three included layouts.
     */
    private void setupViews() {
        Bundle args = getArgs();
        navigateToPayment = args.getBoolean(KEY_NAVIGATE_TO_PAYMENT, false);

        invoicesAdapter = new FlexibleAdapter<>(null);
        listBinding.recyclerView.setAdapter(invoicesAdapter);
        // Clearing first keeps a single registration of this listener on the tab layout.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.addOnTabSelectedListener(this);

        listTab = binding.tabLayout.getTabAt(0);
        chartTab = binding.tabLayout.getTabAt(1);
        // Starts on the list tab, matching the list container shown and the chart container hidden
        // below.
        listTab.select();

        invoicesAdapter.addListener(itemClickListener);
        listBinding.container.setVisibility(View.VISIBLE);
        chartBinding.container.setVisibility(View.GONE);

        binding.billView.setPermissionDeniedListener(this::onPermissionDenied);

        // Click listeners
        View.OnClickListener moreInfoClickListener = this::onMoreInfoClick;
        chartBinding.infoBlockStatistics.getMoreButton().setOnClickListener(moreInfoClickListener);
        listBinding.infoBlockInvoices.getMoreButton().setOnClickListener(moreInfoClickListener);
        chartBinding.buttonDownloadSelectedInvoice.setOnClickListener(this::onPayClick);
        // The bill view's pay action goes straight to showPayBills, which pushes the bank list
        // screen.
        binding.billView.setPayBillsListener(this::showPayBills);
        binding.billView.setBaseViewListener(this);

        // Registered before loadOutstandingAmount so the presenter has this view in place when it runs.
        invoicesPresenter.setValue(this);
        setupTabs();
        // Only a screen opened with the navigate flag loads the outstanding amount during setup.
        if (navigateToPayment) {
            invoicesPresenter.loadOutstandingAmount();
        }
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry e, com.github.mikephil.charting.highlight.Highlight h) {
        // The entry's y value is the amount shown as the total for the selected period.
        final String formattedPrice = resources.getFormattedString(R.string.eur_sum, e.getY());
        // Whatever e.getData() returns must be a BtInvoice, or this cast throws ClassCastException.
        final BtInvoice invoice = (BtInvoice) e.getData();
        invoicesPresenter.setSelectedInvoice(invoice);
        chartBinding.textTotalPerPeriod.setText(formattedPrice);
        // The download button appears only for invoices that report downloads as available and are
        // not still being prepared.
        chartBinding.buttonDownloadSelectedInvoice.setVisibility(invoice.isDownloadAvailable() && invoice.getStatus() != BtInvoiceStatus.PREPARING ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // setTabView(tab, 0) gives the unselected tab the normal-style view; the custom view is
        // cleared first so the inflated view is released before it is reused.
        tab.setCustomView(null);
        setTabView(tab, 0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tab.setCustomView(null);
        setTabView(tab, 1);
        // Analytics for the chart tab use the overview category, while the list tab uses the
        // invoice screen category.
        if (tab.equals(listTab)) {
            lv.tele2.app.utils.AnalyticsTracker.logEvent(
                    getString(R.string.analytics_invoices_list),
                    getString(R.string.analytics_category_invoice_screen)
            );
            listBinding.container.setVisibility(View.VISIBLE);
            chartBinding.container.setVisibility(View.GONE);
        } else if (tab.equals(chartTab)) {
            lv.tele2.app.utils.AnalyticsTracker.logEvent(
                    getString(R.string.analytics_invoices_chart),
                    getString(R.string.analytics_category_overview)
            );
            listBinding.container.setVisibility(View.GONE);
            chartBinding.container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting only reapplies the selected-style view; containers and analytics are left as
        // they are.
        setTabView(tab, 1);
    }

    public void openLink(String url) {
        FormatUtils.openUrl(url, getActivity());
    }

    @Override
    protected void onViewAttached(View view) {
        // setValue repeats the registration from setupViews because onViewDetached detaches the
        // view from the presenter, so a reattached view must register again before visibility is
        // updated.
        super.onViewAttached(view);
        pdfDownloader.bind(chartBinding.container, chartBinding.chartInvoices, this);
        invoicesPresenter.setValue(this);
        invoicesPresenter.updateVisibility(isHomePageSelected(HomeTab.INVOICE), currentTabType());
    }

    @Override
    public void showPayBills(BigDecimal outstandingAmount, OutstandingPaymentAmount.OutstandingStatus status) {
        // A new stacked router wraps the BankListController, which receives the amount and status
        // for its payment screen.
        getRouter().pushController(RouterFactory.createStackedRouter(new BankListController(outstandingAmount, status)));
    }

    @Override
    public void showInvoiceList(List<InvoiceListItem> invoices) {
        // On an empty list only visibility changes; the adapter keeps its previous items, hidden
        // behind the placeholder.
        if (invoices.isEmpty()) {
            listBinding.container.setVisibility(View.GONE);
            emptyBinding.layout.setVisibility(View.VISIBLE);
        } else {
            listBinding.container.setVisibility(View.VISIBLE);
            emptyBinding.layout.setVisibility(View.GONE);
            invoicesAdapter.updateDataSet(invoices);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        // Injection runs before inflating and setupViews, which use invoicesPresenter and
        // resources.
        Tele2App.getAppComponent(container.getContext()).inject(this);
        binding = InvoiceListBinding2.inflate(inflater, container, false);
        listBinding = binding.includeInvoiceList;
        chartBinding = binding.includeInvoiceStatistics;
        emptyBinding = binding.includePlaceholder;
        setupViews();
        return binding.getRoot();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // The adapter is removed from the recycler view before the bindings are dropped; after
        // this, any method that reads a binding, such as currentTabType, must not run until
        // onCreateView runs again.
        listBinding.recyclerView.setAdapter(null);
        binding = null;
        listBinding = null;
        chartBinding = null;
        emptyBinding = null;
    }

    /**
     * Below Q a denied permission both returns false and posts a request event, so callers start a
     * request just by asking.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The app's access to shared storage will now be scoped (requires Android Q (API 29) or higher)
            // App doesn't need storage access permissions to read or write files in their own MediaStore collections or app-specific directories on the external storage
            return true;
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // We don't have access to the write permission so request it
            requestPermission();
            return false;
        }
        return true;
    }

    @Override
    protected void onViewDetached(View view) {
        super.onViewDetached(view);
        // The presenter and chart are released on every detach; onViewAttached binds both again.
        invoicesPresenter.detachView();
        pdfDownloader.unbind();
    }

    @Override
    public void showInvoicesFiltered(List<BtInvoice> invoices) {
        pdfDownloader.setInvoices(invoices);
    }

    @Override
    public void openPdf(Uri pdf) {
        // Read permission is granted on the URI so the viewer app can open it, and no-history
        // keeps the viewer out of the back stack.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdf, "application/pdf");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without an app that can view PDFs the user sees an error instead of a crash.
            showError(e, getString(R.string.pdf_app_not_found));
        }
    }

    @Override
    public void showPdfUnavailable() {
        // The dialog's only button is close, which dismisses the screen's dialogs.
        setDialog(new Tele2Dialog.Builder(getActivity())
                .setMessage(resources.getString(R.string.invoice_new_pdf_not_available))
                .setCardColor(ContextCompat.getColor(getActivity(), R.color.White))
                .setNegativeButton(getString(R.string.btn_close), this::onDialogClose)
                .create());
    }

    @Override
    public void onOffsetChanged(int appBarOffset, int maxOffset) {
        super.onOffsetChanged(appBarOffset, maxOffset);
        // Visibility is recomputed whenever the app bar moves, from whether the invoice home tab
        // is selected and which inner tab is active.
        invoicesPresenter.updateVisibility(isHomePageSelected(HomeTab.INVOICE), currentTabType());
    }
}
