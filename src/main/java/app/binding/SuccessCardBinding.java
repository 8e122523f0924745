/*
 * Wraps a success card whose root is a CardView holding a close image, a picture and title and
 * message texts. Only bind builds it, from a view the caller has inflated, and there is no
 * getRoot, so the root is reached through the public cardView field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

public final class SuccessCardBinding {
    public final ImageView buttonClose;
    public final CardView cardView;
    public final ImageView priceImage;
    /**
     * Holds the same CardView as cardView, since bind passes the cast root for both.
     */
    private final CardView rootView;
    public final Tele2TextView messageSuccessView;
    public final Tele2TextView titleSuccessView;

    private SuccessCardBinding(CardView cardView, ImageView imageView, CardView cardView2, ImageView imageView2, Tele2TextView tele2TextView, Tele2TextView tele2TextView2) {
        this.rootView = cardView;
        this.buttonClose = imageView;
        this.cardView = cardView2;
        this.priceImage = imageView2;
        this.messageSuccessView = tele2TextView;
        this.titleSuccessView = tele2TextView2;
    }

    public static SuccessCardBinding bind(View view) {
        int i = R.id.buttonClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.buttonClose);
        if (imageView != null) {
            // The cast runs once buttonClose is found but before the remaining lookups, so a root
            // that is not a CardView throws ClassCastException even if later views are missing.
            CardView cardView = (CardView) view;
            i = R.id.price_image;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.price_image);
            if (imageView2 != null) {
                // The ids differ from the field names: textViewMessageSuccess fills
                // messageSuccessView, textViewTitleSuccess fills titleSuccessView, and price_image
                // fills priceImage.
                i = R.id.textViewMessageSuccess;
                Tele2TextView tele2TextView = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.textViewMessageSuccess);
                if (tele2TextView != null) {
                    i = R.id.textViewTitleSuccess;
                    Tele2TextView tele2TextView2 = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.textViewTitleSuccess);
                    if (tele2TextView2 != null) {
                        // cardView is passed twice, filling both rootView and the public cardView
                        // field.
                        return new SuccessCardBinding(cardView, imageView, cardView, imageView2, tele2TextView, tele2TextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
