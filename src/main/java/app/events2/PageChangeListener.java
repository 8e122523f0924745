package app.events2;

import androidx.viewpager.widget.ViewPager;

/**
 * Only onPageSelected(position) reaches the callback; the other two overrides do nothing.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    private PageSelectedCallback listener;

    public PageChangeListener(PageSelectedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no op
    }

    /**
     * Forwards the position unchanged, so listener must be non-null.
     */
    @Override
    public void onPageSelected(int position) {
        listener.onPageChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // no op
    }

    public interface PageSelectedCallback {
        void onPageChanged(int position);
    }
}
