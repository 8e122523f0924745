/*
 * Gives typed access to a product row rooted at a ConstraintLayout, holding name, description,
 * price and see-more texts, an expand indicator and an order switch. Only bind is offered, so the
 * caller inflates the row and passes its root in. bind resolves eight children in a fixed order
 * and throws on the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

public final class ProductItemBinding {
    public final ImageView expandIndicatorView;
    public final Tele2TextView longDescriptionView;
    /**
     * This is the platform android.widget.Switch, so its toggle events go through
     * CompoundButton.OnCheckedChangeListener.
     */
    public final Switch orderSwitch;
    public final Tele2TextView priceLabel;
    public final Tele2TextView pricingView;
    public final Tele2TextView productNameView;
    private final ConstraintLayout rootView;
    public final Tele2TextView seeMoreView;
    public final Tele2TextView shortDescriptionView;

    /**
     * Six of the parameters are Tele2TextView and are matched to fields only by position.
     * Reordering the call in bind would compile yet put, say, the price text into productNameView.
     */
    private ProductItemBinding(ConstraintLayout constraintLayout, ImageView imageView, Tele2TextView tele2TextView, Switch switchView, Tele2TextView tele2TextView2, Tele2TextView tele2TextView3, Tele2TextView tele2TextView4, Tele2TextView tele2TextView5, Tele2TextView tele2TextView6) {
        this.rootView = constraintLayout;
        this.expandIndicatorView = imageView;
        this.longDescriptionView = tele2TextView;
        this.orderSwitch = switchView;
        this.priceLabel = tele2TextView2;
        this.pricingView = tele2TextView3;
        this.productNameView = tele2TextView4;
        this.seeMoreView = tele2TextView5;
        this.shortDescriptionView = tele2TextView6;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ProductItemBinding bind(View view) {
        // i is set before each lookup, so if expandIndicatorView and longDescriptionView exist but
        // orderSwitch does not, the message names orderSwitch.
        int i = R.id.expandIndicatorView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.expandIndicatorView);
        if (imageView != null) {
            i = R.id.longDescriptionView;
            Tele2TextView tele2TextView = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.longDescriptionView);
            if (tele2TextView != null) {
                i = R.id.orderSwitch;
                Switch switchView = (Switch) ViewBindings.findChildViewById(view, R.id.orderSwitch);
                if (switchView != null) {
                    // The id is price_label with an underscore, while the field is priceLabel. The
                    // lookup must use the layout's spelling.
                    i = R.id.price_label;
                    Tele2TextView tele2TextView2 = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.price_label);
                    if (tele2TextView2 != null) {
                        i = R.id.pricingView;
                        Tele2TextView tele2TextView3 = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.pricingView);
                        if (tele2TextView3 != null) {
                            i = R.id.productNameView;
                            Tele2TextView tele2TextView4 = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.productNameView);
                            if (tele2TextView4 != null) {
                                i = R.id.seeMoreView;
                                Tele2TextView tele2TextView5 = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.seeMoreView);
                                if (tele2TextView5 != null) {
                                    i = R.id.shortDescriptionView;
                                    Tele2TextView tele2TextView6 = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.shortDescriptionView);
                                    if (tele2TextView6 != null) {
                                        // The root is cast only after all eight children were
                                        // found, so a non-ConstraintLayout root throws
                                        // ClassCastException here.
                                        return new ProductItemBinding((ConstraintLayout) view, imageView, tele2TextView, switchView, tele2TextView2, tele2TextView3, tele2TextView4, tele2TextView5, tele2TextView6);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing view by its full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
