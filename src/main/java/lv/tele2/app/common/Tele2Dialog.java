/*
 * Builds a styled pop-up dialog from a Builder that holds the title, message, optional detail
 * text, wheel picker data, up to two buttons and color options. Constructing the dialog shows it
 * at once. Dialog.show runs onCreate, which inflates getLayoutId(), binds views and applies each
 * builder setting that has a value, skipping views the layout lacks. Subclasses can swap the
 * layout through getLayoutId and add their own settings after super.onCreate. Button clicks go to
 * the builder's listeners. The builder's cancelable flag, stored as cardColor, also decides
 * whether a tap on the body dismisses the dialog.
 */
package lv.tele2.app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.npdconcept.android.tele2.postpaid.R;

import java.util.List;

import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.utils.ViewUtils;

public class Tele2Dialog extends Dialog {

    public interface DialogButtonListener { void onClick(Tele2Dialog dialog); }

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.negative_button)
    Tele2Button negativeButton;

    @BindView(R.id.positive_button)
    Tele2Button positiveButton;

    @BindView(R.id.expand_indicator)
    ImageView expandIndicatorIcon;

    @BindView(R.id.message)
    Tele2TextView messageView;

    @BindView(R.id.detail_message)
    Tele2TextView detailMessageView;

    @BindView(com.npdconcept.android.tele2.postpaid.R.id.title)
    Tele2TextView titleView;

    @BindView(R.id.wheel_picker)
    WheelPicker wheelPicker;

    @BindView(R.id.dialogBodyView)
    View dialogBodyView;

    @BindView(R.id.containerShakeInfo)
    LinearLayout containerShakeInfo;

    /**
     * Read in onCreate. Each constructor assigns it before calling show(), so it is already set
     * when onCreate runs.
     */
    protected final Builder builder;

    public Tele2Dialog(Builder builder) {
        super(builder.context, R.style.Tele2PopUpTheme);
        this.builder = builder;
        // show() triggers onCreate the first time, so the dialog appears as soon as it is
        // constructed, and Builder.create both builds and shows it.
        show();
    }

    public Tele2Dialog(Builder builder, int alternateStyle) {
        super(builder.context, alternateStyle);
        this.builder = builder;
        show();
    }

    private void onDetailClick(View view) {
        toggleVisibility(detailMessageView);
        updateExpandIcon();
    }

    /**
     * Unlike the negative button, this does not dismiss the dialog. The positive listener has to
     * call dismiss on the dialog it receives if the dialog should close.
     */
    private void onPositiveClick(View view) {
        builder.positiveListener.onClick(this);
    }

    private void onNegativeClick(View view) {
        builder.negativeListener.onClick(this);
        dismiss();
    }

    private void onBodyClick(View view) {
        dismiss();
    }

    private void toggleVisibility(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The arrow points up while the detail text is visible and down while it is hidden, so this
     * must run after every toggle.
     */
    private void updateExpandIcon() {
        expandIndicatorIcon.setImageResource(detailMessageView.getVisibility() == View.VISIBLE
                ? R.drawable.ic_expand_arrow_up
                : R.drawable.ic_expand_arrow_down);
    }

    /**
     * Subclasses override this to supply a different layout, which must still contain every view
     * the binding treats as required.
     */
    public int getLayoutId() {
        return R.layout.view_tele2_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this, this);

        // With no builder there is nothing to apply, so the dialog closes itself.
        if (builder == null) {
            dismiss();
            return;
        }

        if (titleView != null && builder.error) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_error_24px, 0, 0, 0);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.FreeSpeechRed));
        }

        // setError also turns shakeInfo on, so setError(true) alone shows the container, while
        // setErrorAndShakeInfo(true, false) hides it.
        boolean shakeInfo = builder.error && builder.shakeInfo;
        containerShakeInfo.setVisibility(shakeInfo ? View.VISIBLE : View.GONE);

        if (titleView != null && builder.title != null) {
            // Html.fromHtml renders markup in the text, and LinkMovementMethod makes any links in
            // it tappable.
            titleView.setText(Html.fromHtml(builder.title));
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            titleView.setVisibility(View.VISIBLE);
        }

        if (messageView != null && builder.message != null) {
            messageView.setText(Html.fromHtml(builder.message));
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setVisibility(View.VISIBLE);
        }

        if (wheelPicker != null && builder.wheelData != null) {
            wheelPicker.setData(builder.wheelData);
            wheelPicker.setVisibility(View.VISIBLE);
        }

        // The detail text keeps the visibility the layout gives it. Only the arrow is shown here,
        // and tapping the arrow toggles the text.
        if (expandIndicatorIcon != null && detailMessageView != null && builder.detailMessage != null) {
            detailMessageView.setText(Html.fromHtml(builder.detailMessage));
            detailMessageView.setMovementMethod(LinkMovementMethod.getInstance());
            expandIndicatorIcon.setVisibility(View.VISIBLE);
            expandIndicatorIcon.setOnClickListener(this::onDetailClick);
            updateExpandIcon();
        }

        if (builder.positiveText != null) {
            positiveButton.setText(builder.positiveText);
            positiveButton.setOnClickListener(this::onPositiveClick);
            positiveButton.setVisibility(View.VISIBLE);
            // For every color field, 0 means unset, so a fully transparent color cannot be chosen
            // through the builder.
            if (builder.positiveBackgroundColor != 0) {
              positiveButton.setBackgroundColor(builder.positiveBackgroundColor);
            }
            if (builder.positiveTextColor != 0) {
                positiveButton.setTextColor(builder.positiveTextColor);
            }
            if (builder.negativeBackground != null) {
                negativeButton.setBackground(builder.negativeBackground);
            }
        }

        if (builder.negativeText != null) {
            negativeButton.setText(builder.negativeText);
            negativeButton.setOnClickListener(this::onNegativeClick);
            negativeButton.setVisibility(View.VISIBLE);
            // When both buttons are shown, the negative button gets a right margin of dpToPx(20)
            // to keep space between the two.
            if (builder.positiveText != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
                params.setMargins(0, 0, ViewUtils.dpToPx(getContext(), 20), 0);
            }
        }

        // This runs after the positive-button block, so a non-zero cardColor2 also overrides
        // positiveTextColor on that button.
        if (builder.cardColor2 != 0) {
            cardView.setCardBackgroundColor(builder.cardColor2);
            positiveButton.setTextColor(builder.cardColor2);
        }

        // cardColor holds the cancelable flag (default true). It controls back-button cancelling
        // and, just below, whether a tap on the body dismisses the dialog.
        setCancelable(builder.cardColor);

        if (builder.cardColor) {
            dialogBodyView.setOnClickListener(this::onBodyClick);
        }

        // This runs after the error styling, so a non-zero textColor replaces the red title color
        // set for errors.
        if (builder.textColor != 0) {
            titleView.setTextColor(builder.textColor);
            messageView.setTextColor(builder.textColor);
            detailMessageView.setTextColor(builder.textColor);
        }

        if (builder.negativeTextColor != 0) {
            negativeButton.setTextColor(builder.negativeTextColor);
        }
    }

    /**
     * Collects settings for Tele2Dialog, with each setter returning the builder for chaining.
     * Fields left unset stay null, 0 or false, which onCreate treats as not configured, except
     * cardColor, which defaults to true.
     */
    public static class Builder {

        private final Context context;

        private String title;

        private int negativeTextColor;

        private String message;

        private String positiveText;

        private DialogButtonListener positiveListener;

        private String negativeText;

        private DialogButtonListener negativeListener;

        /**
         * Card background color. The value 0 leaves the layout's own color.
         */
        private int cardColor2;

        /**
         * Despite its name, this is the cancelable flag, and it defaults to true.
         */
        private boolean cardColor = true;

        private boolean error;

        private Drawable negativeBackground;

        private int positiveBackgroundColor;

        private String detailMessage;

        private int textColor;

        private int positiveTextColor;

        private boolean shakeInfo;

        private List<String> wheelData;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Tele2Dialog create() {
            return new Tele2Dialog(this);
        }

        public Builder setCardColor(int cardColor) {
            this.cardColor2 = cardColor;
            return this;
        }

        public Builder setCancelable(boolean cardColor) {
            this.cardColor = cardColor;
            return this;
        }

        /**
         * Also forces shakeInfo to true, overriding a value set by an earlier setErrorAndShakeInfo
         * call.
         */
        public Builder setError(boolean error) {
            this.error = error;
            this.shakeInfo = true;
            return this;
        }

        public Builder setErrorAndShakeInfo(boolean error, boolean shakeInfo) {
            this.error = error;
            this.shakeInfo = shakeInfo;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogButtonListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogButtonListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

    }

}
