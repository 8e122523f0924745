/*
 * Fades two known children as the enclosing AppBarLayout scrolls: a ClientInfoView fades in and
 * becomes clickable while collapsing, and a UsersSpinnerView fades out. Children are recognised by
 * type as they are added, and the layout registers itself as offset listener when attached under
 * an AppBarLayout.
 */
package lv.tele2.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import lv.tele2.app.ui.widget.clientinfo.ClientInfoView;
import lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView;

public class AppCollapsingToolbarLayout extends CollapsingToolbarLayout implements AppBarLayout.OnOffsetChangedListener {

    private ClientInfoView clientInfoView;

    private UsersSpinnerView usersSpinnerView;

    public AppCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 0 when fully expanded, 1 when fully collapsed
        float ratio = -verticalOffset / (float) appBarLayout.getTotalScrollRange();
        if (clientInfoView != null) {
            // With a scroll range of 200 and offset -120 the ratio is 0.6, so the client info is
            // clickable at alpha 0.6 and the spinner shows at 0.4.
            clientInfoView.setClickable((ratio > 0.5));
            clientInfoView.setAlpha(ratio);
        }

        if (usersSpinnerView != null) {
            usersSpinnerView.setAlpha(1 - ratio);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        // Only this overload is intercepted; if several children share a type, the last one added
        // is used.
        if (child instanceof ClientInfoView) {
            clientInfoView = (ClientInfoView) child;
        }

        if (child instanceof UsersSpinnerView) {
            usersSpinnerView = (UsersSpinnerView) child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any other parent leaves the listener unregistered, so both children keep their initial
        // alpha.
        if (getParent() instanceof AppBarLayout) {
            AppBarLayout appBarLayout = ((AppBarLayout) getParent());
            appBarLayout.addOnOffsetChangedListener(this);

        }
    }
}
