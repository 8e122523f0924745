/*
 * A pager page that shows one marketing message as three stacked cards: the banner, a terms card
 * and a success card. bind fills the texts and image from the entity and wires every click
 * handler, each closing over that item and one BannerTypeMapper. The get-it and terms-confirm
 * buttons both report the mapped type to the BannerClickListener and differ only in the
 * tacConfirmed flag. The listener receives this view as a MessageView, so it can set the success
 * title and message and call setButtonListener.
 */
package lv.tele2.app.main.marketing;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.npdconcept.android.tele2.postpaid.R;

import app.dialog.MessageView;

import lv.tele2.app.entities.MarketingMessageEntity;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.utils.AnalyticsTracker;
import lv.tele2.app.utils.FormatUtils;
import lv.tele2.app.utils.ViewAnimations;

public class BannerItem extends FrameLayout implements MessageView {

    @BindView(R.id.ad_image) SimpleDraweeView adImage;
    @BindView(com.npdconcept.android.tele2.postpaid.R.id.title) Tele2TextView titleView;
    @BindView(R.id.tacTitleView) Tele2TextView tacTitleView;
    @BindView(R.id.tacMessageView) Tele2TextView tacMessageView;
    @BindView(R.id.tacCloseButton) ImageView tacCloseButton;
    @BindView(R.id.tacSwitch) Switch tacSwitch;
    @BindView(R.id.tacConfirmButton) Tele2Button tacConfirmButton;
    @BindView(R.id.description) Tele2TextView descriptionView;
    @BindView(R.id.descriptionUnshaded) Tele2TextView descriptionUnshaded;
    @BindView(R.id.get_it) Tele2Button getItButton;
    @BindView(R.id.close_indicator_white) ImageView closeButton;
    @BindView(R.id.cardItemBanner) CardView cardItemBanner;
    @BindView(R.id.cardTacView) CardView cardTacView;
    @BindView(R.id.cardViewSuccess) CardView cardViewSuccess;
    @BindView(R.id.textViewTitleSuccess) Tele2TextView textViewTitleSuccess;
    @BindView(R.id.textViewMessageSuccess) Tele2TextView textViewMessageSuccess;
    @BindView(R.id.expand) ImageButton expandButton;
    @BindView(R.id.topContainer) View topContainer;
    @BindView(R.id.descriptionUnshadedContainer) View descriptionUnshadedContainer;

    /**
     * Must be set before an action button is clicked, because the handlers call it without a null
     * check.
     */
    private BannerClickListener clickListener;

    public BannerItem(Context context) {
        this(context, null);
    }

    public BannerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is inflated into this frame before binding, so every bound view id must exist
        // in that layout.
        View.inflate(getContext(), R.layout.marketing_frame_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Handler for closing the terms card: hides the terms and success cards and brings back the
     * banner card.
     */
    private void showBannerCard(View view) {
        cardTacView.setVisibility(GONE);
        cardViewSuccess.setVisibility(GONE);
        cardItemBanner.setVisibility(VISIBLE);
    }

    /**
     * The confirm button is enabled only while the terms switch is on.
     */
    private void onTacSwitchChanged(CompoundButton compoundButton, boolean b) {
        tacConfirmButton.setEnabled(b);
    }

    /**
     * Logs an analytics event, then reports the action with tacConfirmed false.
     */
    private void onGetItClicked(Context context, BannerTypeMapper bannerTypeMapper, MarketingMessageEntity item, View view) {
        AnalyticsTracker.logEventWithLabel(context.getString(R.string.analytics_order_komplimenti),
                context.getString(R.string.analytics_category_komplimenti_screen),
                context.getString(R.string.analytics_label_sales_cta));

        BannerTypeMapper.BannerType bannerType = bannerTypeMapper.toBannerType(item);
        clickListener.onBannerAction(this, bannerType, item, false);
    }

    /**
     * Switches back to the banner card before reporting the action with tacConfirmed true.
     */
    private void onTacConfirmClicked(BannerTypeMapper bannerTypeMapper, MarketingMessageEntity item, View view) {
        cardItemBanner.setVisibility(VISIBLE);
        cardTacView.setVisibility(GONE);

        BannerTypeMapper.BannerType bannerType = bannerTypeMapper.toBannerType(item);
        clickListener.onBannerAction(this, bannerType, item, true);
    }

    /**
     * Reloads the image and swaps the success card back for the banner card.
     */
    private void onCloseClicked(MarketingMessageEntity item, View view) {
        adImage.setImageURI(item.getImageUrl());
        cardViewSuccess.setVisibility(View.GONE);
        cardItemBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void setButtonListener(ViewAnimations.OnRevealEndListener listener) {
        ViewAnimations.circularRevealWithListener(cardItemBanner, cardViewSuccess, listener);
    }

    /**
     * Each call adds another layout listener and replaces the click listeners. The context is
     * taken from the image view and used for the analytics strings.
     */
    public void bind(MarketingMessageEntity item, boolean showGetItButton) {
        Context context = adImage.getContext();

        adImage.setImageURI(item.getImageUrl());
        // Title and annotation are parsed as HTML. The annotation goes into both the shaded and
        // the unshaded view, and LinkMovementMethod makes its links tappable.
        titleView.setText(Html.fromHtml(item.getTitle()));
        tacTitleView.setText(Html.fromHtml(item.getTitle()));
        descriptionView.setText(Html.fromHtml(item.getAnnotation()));
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        descriptionUnshaded.setText(Html.fromHtml(item.getAnnotation()));
        descriptionUnshaded.setMovementMethod(LinkMovementMethod.getInstance());
        getItButton.setText(R.string.btn_order);
        getItButton.setVisibility(showGetItButton ? VISIBLE : GONE);

        tacCloseButton.setOnClickListener(this::showBannerCard);
        tacSwitch.setOnCheckedChangeListener(this::onTacSwitchChanged);

        // The line count is known only after layout, so the length check waits for a layout pass.
        descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // A count of zero means the text is not laid out yet, so the listener stays and
                // checks again on the next pass.
                if (descriptionView.getLineCount() == 0) return;
                // With more than 15 lines, for example 20, the shaded text gets a gradient and
                // both the expand button and this listener stay, so the gradient is applied again
                // on later layouts. With 15 or fewer, the button is hidden and the listener
                // removes itself.
                if (descriptionView.getLineCount() > 15) {
                    FormatUtils.applyGradient(descriptionView, getResources().getColor(R.color.backgroundCardColor));
                } else {
                    expandButton.setVisibility(GONE);
                    descriptionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        expandButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // A gone topContainer means the full unshaded text is showing. A tap then restores
                // the top part and hides that text; otherwise it does the reverse. Either way the
                // arrow icon flips.
                if (topContainer.getVisibility() == GONE) {
                    ViewAnimations.slideDownShow(topContainer);
                    ViewAnimations.slideBottomHide(descriptionUnshadedContainer);
                    expandButton.setImageResource(R.drawable.ic_expand_arrow_down);
                } else {
                    ViewAnimations.slideUpHide(topContainer);
                    ViewAnimations.slideUpFromBottomShow(descriptionUnshadedContainer);
                    expandButton.setImageResource(R.drawable.ic_expand_arrow_up);
                }
            }
        });

        // One mapper per bind, shared by the get-it and confirm handlers.
        BannerTypeMapper bannerTypeMapper = new BannerTypeMapper();
        getItButton.setOnClickListener(v -> onGetItClicked(context, bannerTypeMapper, item, v));
        tacConfirmButton.setOnClickListener(v -> onTacConfirmClicked(bannerTypeMapper, item, v));
        closeButton.setOnClickListener(v -> onCloseClicked(item, v));
    }

    public void setBannerClickListener(BannerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * setMessage and setTitle fill the success card that the listener reveals after an action.
     */
    @Override
    public void setMessage(int resId) {
        textViewMessageSuccess.setTextRes(resId);
    }

    @Override
    public void setTitle(int resId) {
        textViewTitleSuccess.setTextRes(resId);
    }

    public interface BannerClickListener {

        void onBannerAction(MessageView view,
                            BannerTypeMapper.BannerType type,
                            MarketingMessageEntity item,
                            boolean tacConfirmed);

    }

}
