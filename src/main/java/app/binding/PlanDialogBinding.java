/*
 * Holds typed references to the plan dialog's views, built by bind from an already inflated root
 * that must be a FrameLayout. bind looks up twenty-five views and two included sub-layouts by id
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. For the two include ids it does not keep the found View; it passes that View to
 * PlanDetailsBinding.bind or SuccessViewBinding.bind and stores the nested binding returned, so
 * those sub-layouts are bound within this same call. Once built, the holder does not change, and
 * callers use its public final fields and getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor; the only way to get an instance here is bind.
 */
public final class PlanDialogBinding {
    /**
     * The view given to bind, cast to FrameLayout; getRoot returns it.
     */
    private final FrameLayout rootView;

    public final Button buttonOrder;

    /**
     * A ConstraintLayout found by id inside the root; it is separate from the root FrameLayout.
     */
    public final ConstraintLayout containerPlan;

    /**
     * Comes from R.id.containerSuccessView, a lookup separate from successView, which is built
     * from R.id.includeSuccessView.
     */
    public final FrameLayout containerSuccessView;

    public final ImageView imageData;

    public final ImageView imageMinutes;

    public final ImageView imageSms;

    /**
     * Nested binding built over the view with id R.id.includePlanDetails, so the field name and
     * the lookup id differ; the views inside that include are reached through this object.
     */
    public final PlanDetailsBinding planDetails;

    /**
     * Nested binding built over the view found with R.id.includeSuccessView.
     */
    public final SuccessViewBinding successView;

    /**
     * The custom scroll view type; the element with R.id.scrollView must be a
     * Tele2NestedScrollView or a subclass, or the cast in bind throws ClassCastException.
     */
    public final Tele2NestedScrollView scrollView;

    public final TextView textCurrentPrice;

    public final TextView textData;

    /**
     * The three ...Container fields are ConstraintLayouts, not text views, despite their names;
     * bind casts them to ConstraintLayout.
     */
    public final ConstraintLayout textDataContainer;

    public final TextView textDataEu;

    public final TextView textDataEuLabel;

    public final TextView textDescription;

    public final TextView textMinutes;

    public final ConstraintLayout textMinutesContainer;

    public final TextView textMinutesEu;

    public final TextView textMinutesEuLabel;

    public final TextView textOldPrice;

    /**
     * The only field typed as Tele2TextView; the other text fields accept any TextView.
     */
    public final Tele2TextView textPackageInformation;

    public final TextView textPlanTitle;

    public final TextView textSms;

    public final ConstraintLayout textSmsContainer;

    public final TextView textSmsEu;

    public final TextView textSmsEuLabel;

    /**
     * Comes from R.id.textView5 and is required like every other field.
     */
    public final TextView textView5;

    /**
     * Stores the references positionally. Several arguments share a type, such as the many
     * TextViews, so swapping two of them in a call would still compile but bind the wrong views.
     */
    private PlanDialogBinding(
        FrameLayout rootView,
        Button buttonOrder,
        ConstraintLayout containerPlan,
        FrameLayout containerSuccessView,
        ImageView imageData,
        ImageView imageMinutes,
        ImageView imageSms,
        PlanDetailsBinding planDetails,
        SuccessViewBinding successView,
        Tele2NestedScrollView scrollView,
        TextView textCurrentPrice,
        TextView textData,
        ConstraintLayout textDataContainer,
        TextView textDataEu,
        TextView textDataEuLabel,
        TextView textDescription,
        TextView textMinutes,
        ConstraintLayout textMinutesContainer,
        TextView textMinutesEu,
        TextView textMinutesEuLabel,
        TextView textOldPrice,
        Tele2TextView textPackageInformation,
        TextView textPlanTitle,
        TextView textSms,
        ConstraintLayout textSmsContainer,
        TextView textSmsEu,
        TextView textSmsEuLabel,
        TextView textView5
    ) {
        this.rootView = rootView;
        this.buttonOrder = buttonOrder;
        this.containerPlan = containerPlan;
        this.containerSuccessView = containerSuccessView;
        this.imageData = imageData;
        this.imageMinutes = imageMinutes;
        this.imageSms = imageSms;
        this.planDetails = planDetails;
        this.successView = successView;
        this.scrollView = scrollView;
        this.textCurrentPrice = textCurrentPrice;
        this.textData = textData;
        this.textDataContainer = textDataContainer;
        this.textDataEu = textDataEu;
        this.textDataEuLabel = textDataEuLabel;
        this.textDescription = textDescription;
        this.textMinutes = textMinutes;
        this.textMinutesContainer = textMinutesContainer;
        this.textMinutesEu = textMinutesEu;
        this.textMinutesEuLabel = textMinutesEuLabel;
        this.textOldPrice = textOldPrice;
        this.textPackageInformation = textPackageInformation;
        this.textPlanTitle = textPlanTitle;
        this.textSms = textSms;
        this.textSmsContainer = textSmsContainer;
        this.textSmsEu = textSmsEu;
        this.textSmsEuLabel = textSmsEuLabel;
        this.textView5 = textView5;
    }

    /**
     * Precondition: view is the dialog's root FrameLayout. Each lookup searches the descendants of
     * view, and the chain of nested ifs means no lookup after a failure ever runs.
     */
    public static PlanDialogBinding bind(View view) {
        // Tracks the id of the lookup in progress, so the throw below can name whichever view was
        // absent.
        int id;
        id = R.id.buttonOrder;
        // findChildViewById returns null when no descendant has the id; a view of the wrong class
        // throws ClassCastException at the cast instead of reaching the null check.
        Button buttonOrder = (Button) ViewBindings.findChildViewById(view, R.id.buttonOrder);
        // For example, if buttonOrder is found and containerPlan is not, the next if fails with id
        // set to R.id.containerPlan, control goes straight to the throw, and no later lookup is
        // attempted.
        if (buttonOrder != null) {
            id = R.id.containerPlan;
            // Cast to ConstraintLayout, so the element with this id must be one.
            ConstraintLayout containerPlan = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.containerPlan);
            if (containerPlan != null) {
                id = R.id.containerSuccessView;
                FrameLayout containerSuccessView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.containerSuccessView);
                if (containerSuccessView != null) {
                    id = R.id.imageData;
                    ImageView imageData = (ImageView) ViewBindings.findChildViewById(view, R.id.imageData);
                    if (imageData != null) {
                        id = R.id.imageMinutes;
                        ImageView imageMinutes = (ImageView) ViewBindings.findChildViewById(view, R.id.imageMinutes);
                        if (imageMinutes != null) {
                            id = R.id.imageSms;
                            ImageView imageSms = (ImageView) ViewBindings.findChildViewById(view, R.id.imageSms);
                            if (imageSms != null) {
                                // Include lookups use the include id and get back the included
                                // layout's root, kept as a plain View because it is only used to
                                // build the nested binding.
                                id = R.id.includePlanDetails;
                                View planDetailsView = ViewBindings.findChildViewById(view, R.id.includePlanDetails);
                                if (planDetailsView != null) {
                                    // The nested binder runs at once, before the remaining
                                    // lookups. Any exception it throws leaves this method directly
                                    // and bypasses the resource-name message at the end.
                                    PlanDetailsBinding planDetails = PlanDetailsBinding.bind(planDetailsView);
                                    id = R.id.includeSuccessView;
                                    // Same pattern as includePlanDetails: the included root is
                                    // found by its include id, checked for null, then bound by
                                    // SuccessViewBinding.bind.
                                    View successViewView = ViewBindings.findChildViewById(view, R.id.includeSuccessView);
                                    if (successViewView != null) {
                                        // successView is built before scrollView is looked up, so
                                        // a failure inside the nested bind stops binding before a
                                        // missing scrollView would be noticed.
                                        SuccessViewBinding successView = SuccessViewBinding.bind(successViewView);
                                        id = R.id.scrollView;
                                        // The layout must declare R.id.scrollView as
                                        // Tele2NestedScrollView or a subclass for this cast to
                                        // pass.
                                        Tele2NestedScrollView scrollView = (Tele2NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                        if (scrollView != null) {
                                            id = R.id.textCurrentPrice;
                                            TextView textCurrentPrice = (TextView) ViewBindings.findChildViewById(view, R.id.textCurrentPrice);
                                            if (textCurrentPrice != null) {
                                                id = R.id.textData;
                                                TextView textData = (TextView) ViewBindings.findChildViewById(view, R.id.textData);
                                                if (textData != null) {
                                                    id = R.id.textDataContainer;
                                                    // The container lookups cast to ConstraintLayout in
                                                    // the same way as containerPlan; each is checked
                                                    // before the TextViews that follow it.
                                                    ConstraintLayout textDataContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.textDataContainer);
                                                    if (textDataContainer != null) {
                                                        id = R.id.textDataEu;
                                                        TextView textDataEu = (TextView) ViewBindings.findChildViewById(view, R.id.textDataEu);
                                                        if (textDataEu != null) {
                                                            id = R.id.textDataEuLabel;
                                                            TextView textDataEuLabel = (TextView) ViewBindings.findChildViewById(view, R.id.textDataEuLabel);
                                                            if (textDataEuLabel != null) {
                                                                id = R.id.textDescription;
                                                                TextView textDescription = (TextView) ViewBindings.findChildViewById(view, R.id.textDescription);
                                                                if (textDescription != null) {
                                                                    id = R.id.textMinutes;
                                                                    TextView textMinutes = (TextView) ViewBindings.findChildViewById(view, R.id.textMinutes);
                                                                    if (textMinutes != null) {
                                                                        id = R.id.textMinutesContainer;
                                                                        ConstraintLayout textMinutesContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.textMinutesContainer);
                                                                        if (textMinutesContainer != null) {
                                                                            id = R.id.textMinutesEu;
                                                                            TextView textMinutesEu = (TextView) ViewBindings.findChildViewById(view, R.id.textMinutesEu);
                                                                            if (textMinutesEu != null) {
                                                                                id = R.id.textMinutesEuLabel;
                                                                                TextView textMinutesEuLabel = (TextView) ViewBindings.findChildViewById(view, R.id.textMinutesEuLabel);
                                                                                if (textMinutesEuLabel != null) {
                                                                                    id = R.id.textOldPrice;
                                                                                    TextView textOldPrice = (TextView) ViewBindings.findChildViewById(view, R.id.textOldPrice);
                                                                                    if (textOldPrice != null) {
                                                                                        id = R.id.textPackageInformation;
                                                                                        // The only lookup cast to Tele2TextView, so a plain
                                                                                        // TextView at this id fails with ClassCastException.
                                                                                        Tele2TextView textPackageInformation = (Tele2TextView) ViewBindings.findChildViewById(view, R.id.textPackageInformation);
                                                                                        if (textPackageInformation != null) {
                                                                                            id = R.id.textPlanTitle;
                                                                                            TextView textPlanTitle = (TextView) ViewBindings.findChildViewById(view, R.id.textPlanTitle);
                                                                                            if (textPlanTitle != null) {
                                                                                                id = R.id.textSms;
                                                                                                TextView textSms = (TextView) ViewBindings.findChildViewById(view, R.id.textSms);
                                                                                                if (textSms != null) {
                                                                                                    id = R.id.textSmsContainer;
                                                                                                    ConstraintLayout textSmsContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.textSmsContainer);
                                                                                                    if (textSmsContainer != null) {
                                                                                                        id = R.id.textSmsEu;
                                                                                                        TextView textSmsEu = (TextView) ViewBindings.findChildViewById(view, R.id.textSmsEu);
                                                                                                        if (textSmsEu != null) {
                                                                                                            id = R.id.textSmsEuLabel;
                                                                                                            TextView textSmsEuLabel = (TextView) ViewBindings.findChildViewById(view, R.id.textSmsEuLabel);
                                                                                                            if (textSmsEuLabel != null) {
                                                                                                                id = R.id.textView5;
                                                                                                                // The last of twenty-seven lookups; reaching the
                                                                                                                // return means every direct and include lookup
                                                                                                                // succeeded.
                                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.textView5);
                                                                                                                if (textView5 != null) {
                                                                                                                    // The root is cast to FrameLayout only here, after
                                                                                                                    // all lookups passed, so a root of another type
                                                                                                                    // fails with ClassCastException and not with the
                                                                                                                    // missing-view message. The arguments must follow
                                                                                                                    // the constructor's parameter order exactly.
                                                                                                                    return new PlanDialogBinding(
                                                                                                                        (FrameLayout) view,
                                                                                                                        buttonOrder,
                                                                                                                        containerPlan,
                                                                                                                        containerSuccessView,
                                                                                                                        imageData,
                                                                                                                        imageMinutes,
                                                                                                                        imageSms,
                                                                                                                        planDetails,
                                                                                                                        successView,
                                                                                                                        scrollView,
                                                                                                                        textCurrentPrice,
                                                                                                                        textData,
                                                                                                                        textDataContainer,
                                                                                                                        textDataEu,
                                                                                                                        textDataEuLabel,
                                                                                                                        textDescription,
                                                                                                                        textMinutes,
                                                                                                                        textMinutesContainer,
                                                                                                                        textMinutesEu,
                                                                                                                        textMinutesEuLabel,
                                                                                                                        textOldPrice,
                                                                                                                        textPackageInformation,
                                                                                                                        textPlanTitle,
                                                                                                                        textSms,
                                                                                                                        textSmsContainer,
                                                                                                                        textSmsEu,
                                                                                                                        textSmsEuLabel,
                                                                                                                        textView5
                                                                                                                    );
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
        // Reached only after a failed direct or include lookup; getResourceName converts id to its
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        // Unchecked, and thrown instead of returning a partial binding, so every view this method
        // looks up is non-null in a returned instance.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the FrameLayout that bind received.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
