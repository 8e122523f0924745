/*
 * Base screen view that places a subclass's content under a shared toolbar. The constructor logs
 * the screen under the concrete class name. It then inflates the shared layout, puts the view from
 * createContentView into its main container, binds views, injects dependencies and sets up the
 * toolbar before calling onViewCreated. The toolbar's navigation button hides the keyboard and may
 * finish the hosting Activity.
 */
package lv.tele2.app.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.FormatUtils;

import app.mvp.BaseFrameView;

public abstract class BaseTitleView extends BaseFrameView {

    @BindView(R.id.tele2Toolbar)
    Tele2Toolbar title;

    FrameLayout contentContainer;

    public BaseTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity here and in getActivity, so this view must be created
        // with an Activity context or construction fails with ClassCastException.
        AnalyticsTracker.logScreen((Activity) getContext(), this.getClass().getSimpleName());
        initViews();
    }

    /**
     * Called from the superclass constructor, so subclass field initializers have not yet run when
     * it executes.
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    private void initViews() {
        View root = inflate(getContext(), R.layout.view_base_title_view, this);
        contentContainer = root.findViewById(R.id.main_container);
        contentContainer.addView(createContentView(LayoutInflater.from(getContext()), contentContainer));
        // Binding only after the content is added lets bindings for a subclass's own fields find
        // views inside that content.
        ButterKnife.bind(this);
        // Injection is skipped in the layout editor preview.
        if (!isInEditMode()) {
            Tele2App.getAppComponent(getContext()).inject(this);
        }
        setupToolbar();
        onViewCreated();
    }

    private void setupToolbar() {
        title.setTitle(getTitle());
        title.setOnNavigationClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        hideKeyboard();
        if (!isStackReady()) {
            getActivity().finish();
        }
    }

    protected void onViewCreated() {
    }

    public abstract String getTitle();

    public Activity getActivity() {
        return (Activity) getContext();
    }

    protected void hideKeyboard() {
        FormatUtils.hideKeyboard(getActivity().getWindow());
    }

    public void setTopBarTitle(@StringRes int titleStringRes) {
        this.title.setTitle(titleStringRes);
    }

}
