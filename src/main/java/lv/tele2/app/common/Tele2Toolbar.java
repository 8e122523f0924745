/*
 * Toolbar view that inflates its own layout into itself and then sends later child views into the
 * layout's menu area. Each time the view is attached, the navigation button is bound to a
 * throttled back handler, and that subscription is cleared on detach. The back handler walks the
 * Context chain to the Activity, logs an analytics event if a category is set, hides the keyboard
 * and triggers back navigation. XML attributes can set the icon, title and title colour, and
 * tapping the root hides the system bars.
 */
package lv.tele2.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import app.common.CommonExtensionsKt;

import app.binding.NavigationMenuBinding;

import disposables.CompositeDisposable;

import app.events2.ThrottledClicks;

import lv.tele2.app.ui.widget.LanguageSelector;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.KeyboardUtils;
import lv.tele2.app.utils.ViewUtils;

public class Tele2Toolbar extends ConstraintLayout {

    private @Nullable NavigationMenuBinding binding;

    /**
     * Holds the throttled click subscription on the navigation button; cleared on detach and
     * before a custom listener is set.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final OnClickListener backClickListener = v -> onBackClick(v);

    /** Category the back tap is logged under; null logs nothing. */
    private @Nullable String analyticsCategory;

    /**
     * Unwraps ContextWrapper layers until an Activity is found; returns null when none of them is
     * an Activity.
     */
    @Nullable
    private Activity getActivity(Context context) {
        if (context instanceof Activity)
            return(Activity) context;

        if (context instanceof ContextWrapper)
            return getActivity(((ContextWrapper)context).getBaseContext());

        return null;
    }

    private void onBackClick(View view) {
        // Nothing happens when no Activity is found in the Context chain.
        Activity act = getActivity(binding.getRoot().getContext());

        if (act != null) {
            // Logs only when setAnalyticsCategory was given a non-null category.
            if (analyticsCategory != null) {
                AnalyticsTracker.logEvent(act.getString(R.string.analytics_label_navigation_back), analyticsCategory);
            }
            KeyboardUtils.hideKeyboard(act);
            act.onBackPressed();
        }
    }

    private void onHomeClick(View view) {
        CommonExtensionsKt.hideSystemBars(this);
    }

    public Tele2Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tele2Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // View.inflate attaches the layout through addView while binding is still null, so that
        // call reaches super.addView; children are redirected only after binding is assigned.
        binding = NavigationMenuBinding.bind(View.inflate(getContext(), R.layout.view_tele2_toolbar, this));

        setAttributes(attrs);
    }

    /**
     * Indices 0, 1 and 2 are positions in R.styleable.TOOLBAR: icon, title colour and title.
     */
    private void setAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TOOLBAR, 0, 0);

        try {
            // The default of -1 and the > 0 test keep the layout's own icon when the attribute is
            // missing.
            int resIcon = ta.getResourceId(0, -1);
            if (resIcon > 0)
                binding.navigationButton.setImageResource(resIcon);

            int resTitle = ta.getResourceId(2, 0);
            if (resTitle != 0)
                setTitle(resTitle);

            // A colour of 0 counts as unset, so a fully transparent title colour cannot be applied
            // from XML.
            int resTitleColor = ta.getColor(1, 0);
            if (resTitleColor != 0)
                setTitleTextColor(resTitleColor);

        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            ta.recycle();
        }
    }

    public void addLanguageSelector(String s) {
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, ViewUtils.dpToPx(this.getContext(), 10), 0);
        final LanguageSelector languageSelector = new LanguageSelector(getContext());
        languageSelector.setScreen(s);
        // Goes through the overridden addView, so the selector is placed in the menu area.
        addView(languageSelector, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // binding is null only during the constructor's inflate; after that, children added
        // through this two-argument overload go into menuItems, including views that
        // LayoutInflater adds from XML nested inside the toolbar.
        if(binding != null) {
            binding.menuItems.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscribed again on every attach because onDetachedFromWindow clears it.
        disposables.add(ThrottledClicks.throttleClicks(binding.navigationButton, backClickListener));

        binding.getRoot().setOnClickListener(v -> onHomeClick(v));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        disposables.clear();
    }

    public void setIcon(int resId) {
        binding.navigationButton.setImageResource(resId);
    }

    public void setNavigationButtonClickable(boolean clickable){
        binding.navigationButton.setClickable(clickable);
    }

    public void setOnNavigationClickListener(OnClickListener listener) {
        // Clearing first drops the current subscription so the old listener no longer fires; a
        // later attach subscribes backClickListener again.
        disposables.clear();

        disposables.add(ThrottledClicks.throttleClicks(binding.navigationButton, listener));
    }

    public void setTitle(int resId) {
        binding.titleView.setText(getContext().getString(resId));
    }

    public void setTitle(String title) {
        binding.titleView.setText(title);
    }

    public void setAnalyticsCategory(String category) {
        this.analyticsCategory = category;
    }

    public void setTitleTextColor(int color) {
        binding.titleView.setTextColor(color);
    }
}
