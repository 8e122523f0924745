/*
 * Supplies ViewPager pages, creating one new BannerItem per message. Each page is bound to its
 * entity and shares the adapter's click listener and showGetItButton flag.
 */
package lv.tele2.app.main.marketing;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.entities.MarketingMessageEntity;

public class BannerPagerAdapter extends PagerAdapter {

    private List<MarketingMessageEntity> messages = new ArrayList<>();
    private BannerItem.BannerClickListener clickListener;

    /**
     * Read only when a page is created, so a change affects only pages made afterwards.
     */
    public boolean showGetItButton;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page object is the BannerItem view itself, which is why isViewFromObject compares
        // by identity.
        container.removeView((BannerItem) object);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerItem bannerItem = new BannerItem(container.getContext());
        // Pages copy the listener when they are created, so it must be set before the pager builds
        // them.
        bannerItem.setBannerClickListener(clickListener);
        container.addView(bannerItem);
        bannerItem.bind(messages.get(position), showGetItButton);

        return bannerItem;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public List<MarketingMessageEntity> getMessages() {
        return messages;
    }

    public void setBannerClickListener(BannerItem.BannerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the argument do not
     * affect it; returns this for chaining.
     */
    public BannerPagerAdapter setMessages(List<MarketingMessageEntity> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
        return this;
    }
}
