/*
 * Binds the views of the agreement dialog layout to typed fields. inflate creates
 * R.layout.tv_dialog_binding_agreement and hands its root to bind, which looks up fourteen
 * required children by id and wraps them in an immutable holder. bind can also be called by itself
 * on a root inflated elsewhere, provided that root is a ConstraintLayout. Lookups run in a fixed
 * order and stop at the first absent view, whose resource name goes into a NullPointerException,
 * so a returned instance never holds a null child. Callers then read the public final fields and
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so instances come only from bind, either called directly or
 * through inflate.
 */
public final class AgreementDialogBinding2 {
    /**
     * The root that bind received, cast to ConstraintLayout; it stays private and is reached only
     * through getRoot.
     */
    private final ConstraintLayout rootView;

    public final Button buttonAcknowledge;

    public final Button buttonCancel;

    /**
     * Typed as ImageView even though its name says button; bind casts the found view to ImageView,
     * so the layout element with this id must be an ImageView or a subclass.
     */
    public final ImageView buttonClose;

    public final Button buttonProceed;

    public final ImageView imageData;

    public final ImageView imageData2;

    public final TextView textContractEnd;

    public final TextView textContractEndLabel;

    public final TextView textPenaltyCost;

    public final TextView textPenaltyInfo;

    public final TextView textPenaltyPriceTitle;

    public final TextView textPenaltyTitle;

    public final TextView textPlanCost;

    public final TextView textPlanTitle;

    /**
     * Only stores references; bind has already checked every argument for null before calling it.
     */
    private AgreementDialogBinding2(
        ConstraintLayout rootView,
        Button buttonAcknowledge,
        Button buttonCancel,
        ImageView buttonClose,
        Button buttonProceed,
        ImageView imageData,
        ImageView imageData2,
        TextView textContractEnd,
        TextView textContractEndLabel,
        TextView textPenaltyCost,
        TextView textPenaltyInfo,
        TextView textPenaltyPriceTitle,
        TextView textPenaltyTitle,
        TextView textPlanCost,
        TextView textPlanTitle
    ) {
        this.rootView = rootView;
        this.buttonAcknowledge = buttonAcknowledge;
        this.buttonCancel = buttonCancel;
        this.buttonClose = buttonClose;
        this.buttonProceed = buttonProceed;
        this.imageData = imageData;
        this.imageData2 = imageData2;
        this.textContractEnd = textContractEnd;
        this.textContractEndLabel = textContractEndLabel;
        this.textPenaltyCost = textPenaltyCost;
        this.textPenaltyInfo = textPenaltyInfo;
        this.textPenaltyPriceTitle = textPenaltyPriceTitle;
        this.textPenaltyTitle = textPenaltyTitle;
        this.textPlanCost = textPlanCost;
        this.textPlanTitle = textPlanTitle;
    }

    /**
     * Precondition: view is the inflated layout root and is a ConstraintLayout. The root is cast
     * only after all fourteen lookups succeed, so a root of the wrong type fails with
     * ClassCastException and not with the missing-view error.
     */
    public static AgreementDialogBinding2 bind(View view) {
        // Holds the id being looked up at each step, so after a failed lookup it still names that
        // view for the error message at the end.
        int id;
        id = R.id.buttonAcknowledge;
        // findChildViewById searches the descendants of view and returns null when none has the
        // id; a found view of another class would throw ClassCastException at this cast instead.
        Button buttonAcknowledge = (Button) ViewBindings.findChildViewById(view, R.id.buttonAcknowledge);
        // Each nested if runs only when the lookup before it succeeded, so checking stops at the
        // first absent view. For example, if buttonAcknowledge is present and buttonCancel is
        // absent, control falls through to the throw with id equal to R.id.buttonCancel.
        if (buttonAcknowledge != null) {
            id = R.id.buttonCancel;
            Button buttonCancel = (Button) ViewBindings.findChildViewById(view, R.id.buttonCancel);
            if (buttonCancel != null) {
                id = R.id.buttonClose;
                ImageView buttonClose = (ImageView) ViewBindings.findChildViewById(view, R.id.buttonClose);
                if (buttonClose != null) {
                    id = R.id.buttonProceed;
                    Button buttonProceed = (Button) ViewBindings.findChildViewById(view, R.id.buttonProceed);
                    if (buttonProceed != null) {
                        id = R.id.imageData;
                        ImageView imageData = (ImageView) ViewBindings.findChildViewById(view, R.id.imageData);
                        if (imageData != null) {
                            id = R.id.imageData2;
                            ImageView imageData2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageData2);
                            if (imageData2 != null) {
                                id = R.id.textContractEnd;
                                TextView textContractEnd = (TextView) ViewBindings.findChildViewById(view, R.id.textContractEnd);
                                if (textContractEnd != null) {
                                    id = R.id.textContractEndLabel;
                                    TextView textContractEndLabel = (TextView) ViewBindings.findChildViewById(view, R.id.textContractEndLabel);
                                    if (textContractEndLabel != null) {
                                        id = R.id.textPenaltyCost;
                                        TextView textPenaltyCost = (TextView) ViewBindings.findChildViewById(view, R.id.textPenaltyCost);
                                        if (textPenaltyCost != null) {
                                            id = R.id.textPenaltyInfo;
                                            TextView textPenaltyInfo = (TextView) ViewBindings.findChildViewById(view, R.id.textPenaltyInfo);
                                            if (textPenaltyInfo != null) {
                                                id = R.id.textPenaltyPriceTitle;
                                                TextView textPenaltyPriceTitle = (TextView) ViewBindings.findChildViewById(view, R.id.textPenaltyPriceTitle);
                                                if (textPenaltyPriceTitle != null) {
                                                    id = R.id.textPenaltyTitle;
                                                    TextView textPenaltyTitle = (TextView) ViewBindings.findChildViewById(view, R.id.textPenaltyTitle);
                                                    if (textPenaltyTitle != null) {
                                                        id = R.id.textPlanCost;
                                                        TextView textPlanCost = (TextView) ViewBindings.findChildViewById(view, R.id.textPlanCost);
                                                        if (textPlanCost != null) {
                                                            id = R.id.textPlanTitle;
                                                            TextView textPlanTitle = (TextView) ViewBindings.findChildViewById(view, R.id.textPlanTitle);
                                                            if (textPlanTitle != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null views of the expected types.
                                                                return new AgreementDialogBinding2(
                                                                    (ConstraintLayout) view,
                                                                    buttonAcknowledge,
                                                                    buttonCancel,
                                                                    buttonClose,
                                                                    buttonProceed,
                                                                    imageData,
                                                                    imageData2,
                                                                    textContractEnd,
                                                                    textContractEndLabel,
                                                                    textPenaltyCost,
                                                                    textPenaltyInfo,
                                                                    textPenaltyPriceTitle,
                                                                    textPenaltyTitle,
                                                                    textPlanCost,
                                                                    textPlanTitle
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
        // Reached only after a failed lookup; getResourceName turns the int id into its
        // package:type/entry name, so the message names the missing view and not a bare number.
        String resourceName = view.getResources().getResourceName(id);
        // An unchecked exception is thrown rather than returning a partly filled binding, so every
        // field of a returned instance is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so LayoutInflater has no parent to resolve the root's layout
     * parameters against and attaches nothing.
     */
    public static AgreementDialogBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static AgreementDialogBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root itself; with
        // attachToRoot true it would return parent. A non-null parent still supplies the root's
        // layout parameters.
        View root = inflater.inflate(R.layout.tv_dialog_binding_agreement, parent, false);
        if (attachToParent) {
            // Attachment happens before binding, so if a child is missing, bind throws after root
            // has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout that bind received as its view argument.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
