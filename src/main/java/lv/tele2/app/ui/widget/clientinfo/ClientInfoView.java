/*
 * Compound view that shows the current alias title next to an icon. The constructor inflates the
 * layout, binds the child views, gets the presenter from the app component and applies the themed
 * colours and the compact flag from XML attributes. On attach it registers itself with the
 * presenter and asks for a title, which arrives through setTitle; on detach it unregisters.
 */
package lv.tele2.app.ui.widget.clientinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.msisdn.AliasTitleView;
import app.msisdn.LorraNexPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;

public class ClientInfoView extends LinearLayout implements
        AliasTitleView {

    @BindView(R.id.iconView)
    public AppCompatImageView iconView;
    @BindView(R.id.titleView)
    public TextView titleView;
    @BindView(R.id.containerView)
    ConstraintLayout containerView;
    @BindView(R.id.dividerView)
    View dividerView;

    /**
     * Set from outside by ClientInfoViewPresenterInjector; stays null in the layout editor because
     * injection is skipped there.
     */
    LorraNexPresenter presenter;

    /**
     * Read once in the constructor, false when the attribute is absent, and passed to refreshTitle
     * on every attach.
     */
    private boolean compact;

    public ClientInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClientInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.widget_client_info, this);
        // Binding must come after inflate, because the ids are looked up among the inflated
        // children, and before the attribute block, which uses the bound fields.
        ButterKnife.bind(this, this);

        if (!isInEditMode()) {
            Tele2App.getAppComponent(getContext()).inject(this);
        }

        // Indices 0 to 3 below are positions in R.styleable.CLIENT_INFO_VIEW: 0 is background,
        // 1 is divider, 2 is text colour and 3 is compact.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CLIENT_INFO_VIEW, 0, 0);

        try {
            int textColor = typedArray.getColor(2, ContextCompat.getColor(getContext(), R.color.clientInfoTextColor));
            // SRC_IN tints the icon with the same colour as the title text.
            iconView.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            titleView.setTextColor(textColor);

            int dividerColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.usersSpinnerDividerColor));
            dividerView.setBackgroundColor(dividerColor);

            int backgroundColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.clientInfoBackground));
            containerView.setBackgroundColor(backgroundColor);

            compact = typedArray.getBoolean(3, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In edit mode presenter was never injected, so both lifecycle hooks return before
        // touching it.
        if (isInEditMode()) {
            return;
        }

        // The view is handed to the presenter before refreshTitle runs, so a title produced by
        // that call has a view to reach.
        presenter.setValue(this);
        presenter.refreshTitle(compact);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }

        // Clearing the value on detach stops the presenter from holding this detached view.
        presenter.setValue(null);
    }

    @Override
    public void setTitle(String text) {
        titleView.setText(text);
    }
}
