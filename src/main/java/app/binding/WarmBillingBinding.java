/*
 * Binds the warm billing banner's views from an already inflated root LinearLayout. bind looks up
 * the close image, two Tele2Buttons and a Tele2TextView in order, and throws a
 * NullPointerException naming the first one that is absent. container needs no lookup: it is the
 * root view itself, so container and rootView refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind; callers reach the root through the public container field.
 */
public final class WarmBillingBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView closeButton;

    public final Tele2Button payWarmBillingButton;

    public final Tele2Button showWarmBillingButton;

    public final LinearLayout container;

    public final Tele2TextView warmBillingTextView;

    private WarmBillingBinding(
        LinearLayout rootView,
        AppCompatImageView closeButton,
        Tele2Button payWarmBillingButton,
        Tele2Button showWarmBillingButton,
        LinearLayout container,
        Tele2TextView warmBillingTextView
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.payWarmBillingButton = payWarmBillingButton;
        this.showWarmBillingButton = showWarmBillingButton;
        this.container = container;
        this.warmBillingTextView = warmBillingTextView;
    }

    public static WarmBillingBinding bind(View view) {
        int id;
        id = R.id.closeButton;
        AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.closeButton);
        if (closeButton != null) {
            id = R.id.payWarmBillingButton;
            Tele2Button payWarmBillingButton = (Tele2Button) ViewBindings.findChildViewById(view, R.id.payWarmBillingButton);
            if (payWarmBillingButton != null) {
                id = R.id.showWarmBillingButton;
                Tele2Button showWarmBillingButton = (Tele2Button) ViewBindings.findChildViewById(view, R.id.showWarmBillingButton);
                if (showWarmBillingButton != null) {
                    // This is just the root cast, done before the text lookup, so a root that is
                    // not a LinearLayout throws ClassCastException here even if
                    // warmBillingTextView is also missing.
                    LinearLayout container = (LinearLayout) view;
                    id = R.id.warmBillingTextView;
                    Tele2TextView warmBillingTextView = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.warmBillingTextView);
                    if (warmBillingTextView != null) {
                        return new WarmBillingBinding(
                            (LinearLayout) view,
                            closeButton,
                            payWarmBillingButton,
                            showWarmBillingButton,
                            container,
                            warmBillingTextView
                        );
                    }
                }
            }
        }
        // id names the first view that was not found; for example, it is R.id.payWarmBillingButton
        // when only closeButton exists.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
