/*
 * Shows the profile's devices as swipeable pages, or a message when there are none. The presenter
 * is attached and asked to load devices in onStart, and it answers through showDevices or
 * showNoDevices; onDestroyView detaches it and the impersonation listener so no callbacks reach
 * views that are gone. Page changes from the pager are forwarded to the indicator row so its
 * selected page follows the swipe.
 */
package lv.tele2.app.ui.profile.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import controllers.BaseProfileFragment;

import java.util.List;

import listeners.PageSelectedListener;

import lv.tele2.app.Tele2App;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.entities.CustomerPhone;
import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.PageIndicatorsView;
import lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView;
import lv.tele2.app.utils.AnalyticsTracker;

import presenters.InfoBlockPresenter;

import profiledevices.ProfilePresenter;
import profiledevices.ProfileView;

public class ProfileDevicesController extends BaseProfileFragment implements ProfileView {

    ProfileDevicesAdapter devicesAdapter = new ProfileDevicesAdapter();

    InfoBlockPresenter infoBlockPresenter;
    ProfilePresenter presenter;

    @BindView(R.id.tele2Toolbar)
    Tele2Toolbar tele2Toolbar;

    @BindView(R.id.devicesContent)
    View devicesContent;

    @BindView(R.id.noDeviceMessage)
    View noDeviceMessage;

    @BindView(R.id.devicesPagerView)
    ViewPager devicesPagerView;

    @BindView(R.id.deviceIndicatorsView)
    PageIndicatorsView deviceIndicatorsView;

    @BindView(R.id.infoBlockView)
    InfoBlockView infoBlockView;

    @BindView(R.id.userSpinnerView)
    UsersSpinnerView userSpinnerView;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // presenter and infoBlockPresenter are assigned nowhere else in this class, so onStart
        // depends on this injection having run.
        Tele2App.getComponent(getActivity()).inject(this);
        return inflater.inflate(R.layout.view_profile_devices, container, false);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        AnalyticsTracker.logScreen(getActivity(), getString(R.string.analytics_category_my_devices_screen));
        tele2Toolbar.setOnNavigationClickListener(this::onBackClick);
        // Pairs with onPageSelected below, which moves the indicator selection to the page the
        // pager reports.
        devicesPagerView.addOnPageChangeListener(new PageSelectedListener(this::onPageSelected));
    }

    @Override
    protected void onStart(View view) {
        // Runs on every start, so coming back to the screen re-attaches the view and loads the
        // devices again.
        super.onStart(view);
        presenter.setView(this);
        presenter.loadDevices();
        userSpinnerView.setImpersonateListener(presenter.getImpersonateListener());
        infoBlockView.getMoreButton().setOnClickListener(this::onMoreClick);
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        presenter.setView(null);
        userSpinnerView.setImpersonateListener(null);
    }

    @Override
    public void showDevices(List<CustomerPhone> devices, boolean multiple) {
        // The adapter is set on the pager after its data changes so the pages are rebuilt from the
        // new list. Indicators appear only when multiple is true; their count is the list size and
        // selection starts at 0, e.g. three devices give three indicators with the first selected.
        devicesAdapter.setDevices(devices);
        devicesContent.setVisibility(View.VISIBLE);
        noDeviceMessage.setVisibility(View.GONE);
        if (multiple) {
            deviceIndicatorsView.setVisibility(View.VISIBLE);
            deviceIndicatorsView.setCount(devices.size());
            deviceIndicatorsView.setSelectedPage(0);
        } else {
            deviceIndicatorsView.setVisibility(View.GONE);
        }
        devicesPagerView.setAdapter(devicesAdapter);
    }

    @Override
    public void showNoDevices() {
        // Only swaps which container is visible; the adapter keeps the devices it last received.
        devicesContent.setVisibility(View.GONE);
        noDeviceMessage.setVisibility(View.VISIBLE);
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    private void onPageSelected(int position) {
        deviceIndicatorsView.setSelectedPage(position);
    }

    private void onMoreClick(View view) {
        AnalyticsTracker.logEventWithLabel(getString(R.string.analytics_info_block_devices), getString(R.string.analytics_category_my_devices_screen), getString(R.string.analytics_label_info_block));
        infoBlockView.expand();
    }
}
