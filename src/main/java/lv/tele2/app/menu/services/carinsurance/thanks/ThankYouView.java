/*
 * Shows a confirmation screen whose top bar title, heading and message come from a DataHolder
 * passed as view stack arguments under "key_thank_you_data_holder". The holder is unwrapped with
 * Parceler when the view is attached. The close button returns to the policy screen or finishes
 * the activity.
 */
package lv.tele2.app.menu.services.carinsurance.thanks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.base.BaseTitleView;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;

import org.parceler.Parcel;

import org.parceler.Parcels;

public class ThankYouView extends BaseTitleView {

    @BindView(R.id.title)
    Tele2TextView titleView;

    @BindView(R.id.message)
    Tele2TextView messageView;

    @BindView(R.id.thanks_close)
    Tele2Button closeButton;

    public ThankYouView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThankYouView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses closeButton, so the base constructor must already have bound it.
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        // When popTo returns false, the host is finished instead, which requires the context to be
        // an Activity.
        if (!getViewStack().popTo(R.layout.screen_policy, null)) {
            ((Activity) getContext()).finish();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_thank_you, parent, false);
    }

    @Override
    public String getTitle() {
        return getString(R.string.services_title);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Missing arguments or a missing holder leave the layout's own texts and the default title
        // from getTitle.
        Bundle data = getViewStack().getArguments(this);
        if (data != null) {
            DataHolder dataHolder = Parcels.unwrap(data.getParcelable("key_thank_you_data_holder"));
            if (dataHolder != null) {
                // Ids count as set only when positive. A zero titleId hides the heading, while a
                // zero messageId or topBarTitleId keeps the existing text. For the holder built in
                // TerminateDatePickerView all three are resource ids, so all three are applied.
                if (dataHolder.titleId > 0) {
                    titleView.setTextRes(dataHolder.titleId);
                } else {
                    titleView.setVisibility(GONE);
                }
                if (dataHolder.messageId > 0) {
                    messageView.setTextRes(dataHolder.messageId);
                }
                if (dataHolder.topBarTitleId > 0) {
                    setTopBarTitle(dataHolder.topBarTitleId);
                }
            }
        }
    }

    /**
     * Parceler handles this class through ThankYouView$DataHolder$$Parcelable, which uses the
     * no-argument constructor and reads and writes the package-private fields directly.
     */
    @Parcel
    public static class DataHolder {
        int topBarTitleId;
        int titleId;
        int messageId;

        public DataHolder() {}

        public DataHolder(int topBarTitleId, int titleId, int messageId) {
            this.topBarTitleId = topBarTitleId;
            this.titleId = titleId;
            this.messageId = messageId;
        }
    }
}
