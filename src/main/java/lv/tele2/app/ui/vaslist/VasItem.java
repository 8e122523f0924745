/*
 * Renders one VAS entry as a list row. The row shows its name, an optional short description, a
 * price with a matching label, an expandable HTML long description and an order switch. The list
 * creates holders through p and fills them through m. On every bind, m re-attaches the click
 * handlers, so the see-more text and the expand indicator both call toggleLongDescription, and the
 * switch calls notifyOrderChanged. Order changes reach the listener set by setOrderListener
 * together with this item's VAS and the switch's new checked state.
 */
package lv.tele2.app.ui.vaslist;

import android.animation.ObjectAnimator;
import android.text.Html;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import bg.c_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;

import java.math.BigDecimal;
import java.util.List;

import lv.tele2.app.entities.VAS;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.utils.MoneyFormatter;

public class VasItem extends zf.b_2<c_2> {

    private final VAS vas;
    private OrderChangeListener orderListener;

    public VasItem(VAS vas, boolean active) {
        this.vas = vas;
        v(active);
    }

    public void setOrderListener(OrderChangeListener orderListener) {
        this.orderListener = orderListener;
    }

    @Override
    public int d() {
        return R.layout.item_vas;
    }

    @Override
    public boolean equals(Object o) {
        // Items are equal when their VAS ids match, regardless of the active flag or the listener.
        return o instanceof VasItem && ((VasItem) o).vas.getId() == vas.getId();
    }

    @Override
    public c_2 p(View view, wf.b_2<zf.e_2> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void m(wf.b_2<zf.e_2> adapter, c_2 viewHolder, int position, List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.productNameView.setText(vas.getVasName());
        // A description that is only whitespace counts as empty and hides the view.
        if (vas.getDescription() != null && vas.getDescription().trim().length() > 0) {
            holder.shortDescriptionView.setText(vas.getDescription().trim());
            holder.shortDescriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.shortDescriptionView.setVisibility(View.GONE);
        }

        holder.orderSwitch.setChecked(vas.isUserHasPackage());
        // The switch shows whether the user already has the package. It can be toggled only when
        // the item reports itself enabled.
        holder.orderSwitch.setEnabled(isEnabled());

        holder.seeMoreView.setOnClickListener(view -> onSeeMoreClicked(holder, view));
        holder.expandIndicatorView.setOnClickListener(view -> onExpandIndicatorClicked(holder, view));
        holder.orderSwitch.setOnClickListener(view -> notifyOrderChanged(holder, view));

        // Prices are tried in order, and the first match wins. A positive entry price is shown as
        // an entry fee. Otherwise a positive monthly price is shown as a monthly payment.
        // Otherwise any non-null promotion price is shown, including zero. For example, an entry
        // price of 0 and a monthly price of 5.00 skip the first branch and show the formatted 5.00
        // with the monthly payment label. If all three prices are null, the no-fee text is shown.
        if (vas.getEntryPrice() != null && vas.getEntryPrice().compareTo(BigDecimal.ZERO) > 0) {
            holder.priceLabel.setText(MoneyFormatter.formatPrice(vas.getEntryPrice()));
            holder.pricingView.setTextRes(R.string.plan_entry_fee);
        } else if (vas.getMonthlyPrice() != null && vas.getMonthlyPrice().compareTo(BigDecimal.ZERO) > 0) {
            holder.priceLabel.setText(MoneyFormatter.formatPrice(vas.getMonthlyPrice()));
            holder.pricingView.setTextRes(R.string.monthly_payment);
        } else if (vas.getPromotionPrice() != null) {
            holder.priceLabel.setText(MoneyFormatter.formatPrice(vas.getPromotionPrice()));
            holder.pricingView.setTextRes(R.string.monthly_payment);
        } else {
            holder.priceLabel.setTextRes(R.string.plan_no_fee);
            holder.pricingView.setTextRes(R.string.monthly_payment);
        }

        // When HTML content exists, the long description's visibility is not touched here. A
        // reused holder therefore keeps whatever expanded or collapsed state it already had.
        if (vas.getHtmlContent() != null) {
            holder.seeMoreView.setVisibility(View.VISIBLE);
            holder.expandIndicatorView.setVisibility(View.VISIBLE);
            holder.longDescriptionView.setText(Html.fromHtml(vas.getHtmlContent()));
        } else {
            holder.seeMoreView.setVisibility(View.GONE);
            holder.expandIndicatorView.setVisibility(View.GONE);
            // Without content the indicator is reset to unrotated, so a reused holder that was
            // expanded does not keep pointing the wrong way.
            holder.expandIndicatorView.setRotation(0f);
            holder.longDescriptionView.setVisibility(View.GONE);
        }
    }

    private void onSeeMoreClicked(ViewHolder holder, View view) {
        toggleLongDescription(holder);
    }

    // Fades the long description out or in and rotates the expand indicator to match.
    private void toggleLongDescription(ViewHolder holder) {
        // The direction depends only on the current visibility. During a collapse fade the view is
        // INVISIBLE, not VISIBLE, so a click in the middle of the fade starts an expand.
        if (holder.longDescriptionView.getVisibility() == View.VISIBLE) {
            TransitionSet fadeTransition = new TransitionSet();
            fadeTransition.addTransition(new Fade(Fade.OUT));
            fadeTransition.setDuration(250);
            fadeTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    holder.longDescriptionView.setVisibility(View.GONE);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });

            // The transition has to begin before the visibility change, so the framework can
            // record the starting state of the holder's e view, used as the scene root.
            TransitionManager.beginDelayedTransition((ViewGroup) holder.e, fadeTransition);
            // INVISIBLE keeps the view's space while it fades out. The listener above switches it
            // to GONE once the 250 ms fade ends.
            holder.longDescriptionView.setVisibility(View.INVISIBLE);

            // The indicator rotates back from 180 to 0 degrees over 300 ms, a little longer than
            // the fade.
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.expandIndicatorView, View.ROTATION, 180f, 0f);
            animator.setDuration(300);
            animator.start();
        } else {
            TransitionSet transition = new TransitionSet();
            transition.addTransition(new Fade(Fade.IN));
            // Fading in and changing bounds run together, so the row grows while the text appears.
            transition.addTransition(new ChangeBounds());
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
            TransitionManager.beginDelayedTransition((ViewGroup) holder.e, transition);
            holder.longDescriptionView.setVisibility(View.VISIBLE);

            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.expandIndicatorView, View.ROTATION, 0f, 180f);
            animator.setDuration(300);
            animator.start();
        }
    }

    private void onExpandIndicatorClicked(ViewHolder holder, View view) {
        toggleLongDescription(holder);
    }

    private void notifyOrderChanged(ViewHolder holder, View view) {
        if (orderListener != null) {
            // Switch toggles itself before it runs its click listener, so isChecked already holds
            // the new value. Without a listener the change is silently dropped.
            orderListener.onOrderChanged(vas, holder.orderSwitch.isChecked());
        }
    }

    /**
     * Receives the VAS whose order switch was clicked and the switch state after the click.
     */
    public interface OrderChangeListener {
        void onOrderChanged(VAS item, boolean newValue);
    }

    static class ViewHolder extends c_2 {

        @BindView(R.id.productNameView)
        Tele2TextView productNameView;

        @BindView(R.id.shortDescriptionView)
        Tele2TextView shortDescriptionView;

        @BindView(R.id.pricingView)
        Tele2TextView pricingView;

        @BindView(R.id.longDescriptionView)
        Tele2TextView longDescriptionView;

        @BindView(R.id.seeMoreView)
        Tele2TextView seeMoreView;

        @BindView(R.id.price_label)
        Tele2TextView priceLabel;

        @BindView(R.id.expandIndicatorView)
        ImageView expandIndicatorView;

        @BindView(R.id.orderSwitch)
        Switch orderSwitch;

        public ViewHolder(View view, wf.b_2 adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}
