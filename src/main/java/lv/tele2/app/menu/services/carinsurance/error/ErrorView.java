/*
 * Error screen shown on a view stack. When it is attached, it reads a Parcel-wrapped DataHolder
 * from its stack arguments and uses it to fill the header, the message, the collapsible HTML
 * detail text and the top-bar title. Tapping the close label triggers the activity's back press.
 * The expand arrow is wired only when detail text exists; it toggles the detail view and swaps its
 * own icon. ErrorView_ViewBinding fills the view fields.
 */
package lv.tele2.app.menu.services.carinsurance.error;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import org.parceler.Parcels;

import lv.tele2.app.base.BaseTitleView;
import lv.tele2.app.ui.widget.Tele2TextView;

import org.parceler.Parcel;

public class ErrorView extends BaseTitleView {
    @BindView(R.id.close)
    Tele2TextView close;

    @BindView(R.id.header)
    Tele2TextView titleView;

    @BindView(R.id.message)
    Tele2TextView messageView;

    @BindView(R.id.detail_message)
    Tele2TextView detailMessageView;

    @BindView(R.id.expand_indicator)
    ImageView expandIndicatorIcon;

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The close label must already be bound when the superclass constructor returns, because its
     * listener is set here.
     */
    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        close.setOnClickListener(this::onCloseClick);
    }

    /**
     * VISIBLE becomes GONE; GONE or INVISIBLE becomes VISIBLE.
     */
    private void toggleVisibility(View view) {
        view.setVisibility(view.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /**
     * The arrow points up while the detail text is shown and down while it is hidden.
     */
    private void updateExpandIcon() {
        expandIndicatorIcon.setImageResource(detailMessageView.getVisibility() == VISIBLE
                ? R.drawable.ic_expand_arrow_up
                : R.drawable.ic_expand_arrow_down);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no arguments, or no holder under key_error_view_data_holder, the layout's default
        // texts stay as they are.
        Bundle data = getViewStack().getArguments(this);
        if (data != null) {
            DataHolder dataHolder = Parcels.unwrap(data.getParcelable("key_error_view_data_holder"));
            if (dataHolder != null) {
                // String resource ids are positive, so a value of 0 or less means no title, and
                // the header is hidden instead of keeping its layout text.
                if (dataHolder.titleId > 0) {
                    titleView.setText(dataHolder.titleId);
                } else {
                    titleView.setVisibility(GONE);
                }
                // A null or empty message keeps whatever text the layout supplies.
                if (!TextUtils.isEmpty(dataHolder.message)) {
                    messageView.setText(dataHolder.message);
                }
                if (!TextUtils.isEmpty(dataHolder.detailMessage)) {
                    // Detail text is parsed as HTML and given LinkMovementMethod so links in it
                    // respond to taps. Its starting visibility comes from the layout, and
                    // updateExpandIcon matches the arrow to it.
                    detailMessageView.setText(Html.fromHtml(dataHolder.detailMessage));
                    detailMessageView.setMovementMethod(LinkMovementMethod.getInstance());
                    expandIndicatorIcon.setVisibility(VISIBLE);
                    expandIndicatorIcon.setOnClickListener(this::onExpandClick);
                    updateExpandIcon();
                }
                if (dataHolder.topBarTitleId > 0) {
                    setTopBarTitle(dataHolder.topBarTitleId);
                }
            }
        }
    }

    /**
     * Returns no title; any top-bar title is set from topBarTitleId on attach.
     */
    @Override
    public String getTitle() {
        return null;
    }

    private void onCloseClick(View view) {
        getActivity().onBackPressed();
    }

    private void onExpandClick(View view) {
        toggleVisibility(detailMessageView);
        updateExpandIcon();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_error, container, false);
    }


    @Parcel
    public static class DataHolder {
        int topBarTitleId;
        int titleId;
        String message;
        String detailMessage;

        public DataHolder() {
        }

        public DataHolder(int topBarTitleId, int titleId, String message, String detailMessage) {
            this.topBarTitleId = topBarTitleId;
            this.titleId = titleId;
            this.message = message;
            this.detailMessage = detailMessage;
        }
    }
}
