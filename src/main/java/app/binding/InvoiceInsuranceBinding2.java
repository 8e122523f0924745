/*
 * Gives typed access to the sixteen child views of the invoice insurance layout, whose root is a
 * ConstraintLayout. inflate creates the layout and hands its root to bind. bind looks up every
 * child by id in a fixed order, throws on the first one that is missing, and only then constructs
 * the object, with all references final. Callers read the public fields directly and reach the
 * root only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.AppTextView;
import androidx.viewbinding.ViewBindings;

public final class InvoiceInsuranceBinding2 {
    public final AppBarLayout appBarLayout;
    public final LinearLayout banner;
    public final ImageView bannerIcon;
    public final TextView bannerTitle;
    public final AppTextView currentPrice;
    public final ImageView infoIcon;
    public final ConstraintLayout invoiceInfoContainer;
    public final TextView invoiceInfoText;
    public final ConstraintLayout invoiceInsuranceOfferContainer;
    public final TextView invoiceOfferDescription;
    public final AppTextView oldPrice;
    public final AppTextView pricePeriod;
    public final ConstraintLayout priceSection;
    /**
     * This is typed as a ConstraintLayout, not a Button, so click handling is set on the container
     * itself and Button-specific APIs are not available through this field.
     */
    public final ConstraintLayout proceedButton;
    public final RecyclerView recyclerViewInvoiceInsurance;
    private final ConstraintLayout rootView;
    public final Tele2Toolbar tele2Toolbar;

    /**
     * Mapping is by position only, and the numbering of locals in bind differs from the numbering
     * of these parameters. bind's constraintLayout arrives here as constraintLayout2
     * (invoiceInfoContainer), and bind's constraintLayout4 arrives as constraintLayout5
     * (proceedButton). With five ConstraintLayout parameters, a reordering would compile and bind
     * the wrong containers.
     */
    private InvoiceInsuranceBinding2(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, LinearLayout linearLayout, ImageView imageView, TextView textView, AppTextView appTextView, ImageView imageView2, ConstraintLayout constraintLayout2, TextView textView2, ConstraintLayout constraintLayout3, TextView textView3, AppTextView appTextView2, AppTextView appTextView3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, RecyclerView recyclerView, Tele2Toolbar tele2Toolbar) {
        this.rootView = constraintLayout;
        this.appBarLayout = appBarLayout;
        this.banner = linearLayout;
        this.bannerIcon = imageView;
        this.bannerTitle = textView;
        this.currentPrice = appTextView;
        this.infoIcon = imageView2;
        this.invoiceInfoContainer = constraintLayout2;
        this.invoiceInfoText = textView2;
        this.invoiceInsuranceOfferContainer = constraintLayout3;
        this.invoiceOfferDescription = textView3;
        this.oldPrice = appTextView2;
        this.pricePeriod = appTextView3;
        this.priceSection = constraintLayout4;
        this.proceedButton = constraintLayout5;
        this.recyclerViewInvoiceInsurance = recyclerView;
        this.tele2Toolbar = tele2Toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * There is no parameterless variant here, so callers always supply the parent. When
     * attachToParent is true the parent must be non-null, since addView is called on it directly.
     */
    public static InvoiceInsuranceBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.controller_invoice_insurance, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static InvoiceInsuranceBinding2 bind(View view) {
        // i tracks the id being looked up. For example, if appBarLayout and banner are found but
        // bannerIcon is not, i was already set to R.id.bannerIcon before that lookup, so the
        // exception names bannerIcon.
        int i = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            i = R.id.banner;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.banner);
            if (linearLayout != null) {
                i = R.id.bannerIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.bannerIcon);
                if (imageView != null) {
                    i = R.id.bannerTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.bannerTitle);
                    if (textView != null) {
                        i = R.id.currentPrice;
                        AppTextView appTextView = (AppTextView) ViewBindings.findChildViewById(view, R.id.currentPrice);
                        if (appTextView != null) {
                            i = R.id.infoIcon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.infoIcon);
                            if (imageView2 != null) {
                                i = R.id.invoiceInfoContainer;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.invoiceInfoContainer);
                                if (constraintLayout != null) {
                                    // The id is spelled invoiceInfotext with a lowercase t, unlike
                                    // the field invoiceInfoText. The lookup uses the id exactly as
                                    // the layout defines it, so the field's spelling would find
                                    // nothing.
                                    i = R.id.invoiceInfotext;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.invoiceInfotext);
                                    if (textView2 != null) {
                                        i = R.id.invoiceInsuranceOfferContainer;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.invoiceInsuranceOfferContainer);
                                        if (constraintLayout2 != null) {
                                            i = R.id.invoiceOfferDescription;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.invoiceOfferDescription);
                                            if (textView3 != null) {
                                                i = R.id.oldPrice;
                                                AppTextView appTextView2 = (AppTextView) ViewBindings.findChildViewById(view, R.id.oldPrice);
                                                if (appTextView2 != null) {
                                                    i = R.id.pricePeriod;
                                                    AppTextView appTextView3 = (AppTextView) ViewBindings.findChildViewById(view, R.id.pricePeriod);
                                                    if (appTextView3 != null) {
                                                        i = R.id.priceSection;
                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.priceSection);
                                                        if (constraintLayout3 != null) {
                                                            i = R.id.proceedButton;
                                                            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.proceedButton);
                                                            if (constraintLayout4 != null) {
                                                                i = R.id.recyclerViewInvoiceInsurance;
                                                                // This is looked up as a plain RecyclerView, so
                                                                // nothing beyond the standard RecyclerView API is
                                                                // assumed for the list.
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewInvoiceInsurance);
                                                                if (recyclerView != null) {
                                                                    i = R.id.tele2Toolbar;
                                                                    Tele2Toolbar tele2Toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(view, R.id.tele2Toolbar);
                                                                    if (tele2Toolbar != null) {
                                                                        // The root is cast to ConstraintLayout only after
                                                                        // all sixteen children were found. A different root
                                                                        // type therefore fails here with ClassCastException
                                                                        // rather than with the missing-view message.
                                                                        return new InvoiceInsuranceBinding2((ConstraintLayout) view, appBarLayout, linearLayout, imageView, textView, appTextView, imageView2, constraintLayout, textView2, constraintLayout2, textView3, appTextView2, appTextView3, constraintLayout3, constraintLayout4, recyclerView, tele2Toolbar);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here. The message appends the full resource name from
        // getResourceName, for example one ending in id/priceSection when that section is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
