/*
 * Dialog frame that inflates view_tele2_dialog and redirects children added to it into
 * content_frame, making that frame visible once it receives content.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

/**
 * Кастомный диалог
 */
public class Tele2DialogUI extends LinearLayout {

    @BindView(R.id.content_frame)
    FrameLayout contentFrame;

    public Tele2DialogUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tele2DialogUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_tele2_dialog, this);
        ButterKnife.bind(this);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // contentFrame is null during the constructor's inflate, so the dialog's own layout lands
        // on this view; children added after binding go into the frame.
        if (contentFrame != null) {
            contentFrame.setVisibility(View.VISIBLE);
            contentFrame.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }
}
