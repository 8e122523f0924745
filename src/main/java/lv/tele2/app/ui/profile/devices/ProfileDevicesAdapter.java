/*
 * Feeds a ViewPager one page per CustomerPhone: each page inflates item_devices and fills it
 * through DevicePageHolder. setDevices refills the adapter's own list and tells the pager to
 * refresh, and both getCount and instantiateItem read that list, so positions index straight into
 * it. Each page's view is also the key object the pager tracks, which is why isViewFromObject
 * compares by identity and destroyItem casts the key back to a View.
 */
package lv.tele2.app.ui.profile.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.entities.CustomerPhone;
import lv.tele2.app.ui.widget.MonthTextView;
import lv.tele2.app.utils.MoneyFormatter;

public class ProfileDevicesAdapter extends PagerAdapter {

    /**
     * Backing list for getCount and instantiateItem; setDevices empties and refills it in place,
     * so the reference never changes.
     */
    final List<CustomerPhone> devices = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below;
        // inflating afresh on each call means bind always starts from the layout's default texts.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_devices, container, false);
        new DevicePageHolder(v).bind(devices.get(position));
        container.addView(v);
        return v;
    }

    public void setDevices(List<CustomerPhone> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The object passed back is the view that instantiateItem returned, so removing it
        // detaches exactly that page.
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    static class DevicePageHolder {

        @BindView(R.id.deviceNameText)
        TextView deviceNameText;

        @BindView(R.id.paymentText)
        TextView paymentText;

        @BindView(R.id.contractEndText)
        TextView contractEndText;

        @BindView(R.id.contractPeriodText)
        MonthTextView contractPeriodText;

        @BindView(R.id.imeiText)
        TextView imeiText;

        public DevicePageHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(CustomerPhone customerPhone) {
            // Name and IMEI are written only when MoneyFormatter.isEmpty reports false, otherwise
            // the layout's default text stays; contract date (empty string when absent), price and
            // duration are always written.
            if (!MoneyFormatter.isEmpty(customerPhone.getName())) deviceNameText.setText(customerPhone.getName());
            contractEndText.setText(customerPhone.contractDateOrDefault(MoneyFormatter.DATE_FORMAT, ""));
            paymentText.setText(MoneyFormatter.formatPrice(customerPhone.getPrice()));
            contractPeriodText.setMonthsCount(customerPhone.getDuration());
            if (!MoneyFormatter.isEmpty(customerPhone.getImei())) imeiText.setText(customerPhone.getImei());
        }
    }
}
