package lv.tele2.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager, as the layouts declare it (the devices pager of the credit phones
 * screen): a plain ViewPager.
 */
public class AppViewPager extends ViewPager {

    public AppViewPager(Context context) {
        super(context);
    }

    public AppViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
