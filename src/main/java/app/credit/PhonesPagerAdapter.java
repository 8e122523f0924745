/*
 * Feeds a ViewPager with one inflated page per customer phone. setPhones copies the given list
 * into the adapter's own list and notifies the pager. getItemPosition then makes every existing
 * page be rebuilt, and instantiateItem inflates and fills each page through PhoneItemHolder. Each
 * page's root view is its own key, which isViewFromObject and destroyItem rely on.
 */
package app.credit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.binding.DeviceItemBinding;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.entities.CustomerPhone;
import lv.tele2.app.utils.FormatUtils;

public class PhonesPagerAdapter extends PagerAdapter {

    /**
     * Owned by the adapter: callers' lists are copied in, so later changes to them do not reach
     * the pager.
     */
    final List<CustomerPhone> phones = new ArrayList<>();

    @Override
    public int getCount() {
        return phones.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        DeviceItemBinding binding = DeviceItemBinding.inflate(layoutInflater, container, false);
        // The holder is not kept; it only fills the freshly inflated page once.
        new PhoneItemHolder(binding).bind(phones.get(position));
        container.addView(binding.getRoot());
        // Returning the root makes the view itself the page key, matched by identity in
        // isViewFromObject.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
        // all pages, so new data is always drawn.
        return POSITION_NONE;
    }

    /**
     * Clears before adding, so the result holds exactly the given phones in their order.
     */
    public void setPhones(List<CustomerPhone> phones) {
        this.phones.clear();
        this.phones.addAll(phones);
        notifyDataSetChanged();
    }

    static class PhoneItemHolder {

        private final DeviceItemBinding binding;

        public PhoneItemHolder(DeviceItemBinding binding) {
            this.binding = binding;
        }

        public void bind(CustomerPhone device) {
            // The name is set only when non-empty, so an empty name leaves the text the layout
            // already has.
            if (!FormatUtils.isNullOrEmpty(device.getName())) {
                binding.deviceNameText.setText(device.getName());
            }
            // An empty string is shown when the phone has no contract date.
            String defaultDate = "";
            binding.contractEndText.setText(
                    device.contractDateOrDefault(FormatUtils.dateFormat, defaultDate)
            );
            binding.paymentText.setText(
                    FormatUtils.formatPrice(device.getPrice())
            );
            binding.contractPeriodText.setMonthsCount(device.getDuration());
            binding.leftMonthsText.setMonthsCount(device.getMonthsPaid());
            binding.remainingBalanceText.setText(
                    FormatUtils.formatPrice(device.getRemainingBalance())
            );
            // Same rule as the name: an empty IMEI leaves the existing text untouched.
            if (!FormatUtils.isNullOrEmpty(device.getImei())) {
                binding.imeiText.setText(device.getImei());
            }
        }

    }

}
