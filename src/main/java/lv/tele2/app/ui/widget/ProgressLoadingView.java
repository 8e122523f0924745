/*
 * Loading indicator whose content comes entirely from view_progress_loading, which the
 * constructors inflate into this layout; it has no state or methods of its own.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.npdconcept.android.tele2.postpaid.R;

/**
 * Виджет загрузки
 */
public class ProgressLoadingView extends LinearLayout {

    public ProgressLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_progress_loading, this);
    }
}
