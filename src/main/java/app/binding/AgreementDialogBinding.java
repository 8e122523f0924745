/*
 * Holds typed references to the twelve child views of the agreement dialog layout and to its
 * ConstraintLayout root, so callers can reach the buttons, icons and price texts without repeating
 * lookups. inflate creates the layout and passes the new root to bind. bind finds each child by
 * resource id, then either builds the holder through the private constructor or throws when a
 * child is absent. Instances come only from these static methods, so once construction succeeds
 * every public field is final and non-null.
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

public final class AgreementDialogBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final Button cancelButton;

  public final Button changePlanButton;

  public final ImageView closeButton;

  public final View divider;

  public final ImageView dataIcon;

  public final ImageView dataIcon2;

  public final TextView penaltyCost;

  public final TextView penaltyInfo;

  public final TextView penaltyPriceTitle;

  public final TextView penaltyTitle;

  public final TextView planCost;

  public final TextView planTitle;

  private AgreementDialogBinding(ConstraintLayout rootView,
      Button cancelButton, Button changePlanButton,
      ImageView closeButton, View divider, ImageView dataIcon,
      ImageView dataIcon2, TextView penaltyCost, TextView penaltyInfo,
      TextView penaltyPriceTitle, TextView penaltyTitle,
      TextView planCost, TextView planTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.changePlanButton = changePlanButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.dataIcon = dataIcon;
    this.dataIcon2 = dataIcon2;
    this.penaltyCost = penaltyCost;
    this.penaltyInfo = penaltyInfo;
    this.penaltyPriceTitle = penaltyPriceTitle;
    this.penaltyTitle = penaltyTitle;
    this.planCost = planCost;
    this.planTitle = planTitle;
  }

  /**
   * Returns the bound root view; when inflate ran with attachToParent false, the caller still has
   * to attach this view somewhere itself.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to take layout parameters from, and nothing
   * is attached.
   */
  public static AgreementDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters and
   * attaching is done by hand below. Passing a null parent with attachToParent true makes addView
   * throw NullPointerException.
   */
  public static AgreementDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_binding_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  public static AgreementDialogBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this label, past the constructor, to the error code below.
    // Because id is set before each search, it always holds the id of the lookup that failed.
    missingId: {
      id = R.id.buttonCancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.buttonChangePlan;
      Button changePlanButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (changePlanButton == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider2;
      // Kept as a plain View, so there is no cast and a view of any type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageData;
      ImageView dataIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dataIcon == null) {
        break missingId;
      }

      id = R.id.imageData2;
      ImageView dataIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dataIcon2 == null) {
        break missingId;
      }

      id = R.id.textPenaltyCost;
      TextView penaltyCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (penaltyCost == null) {
        break missingId;
      }

      id = R.id.textPenaltyInfo;
      TextView penaltyInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (penaltyInfo == null) {
        break missingId;
      }

      id = R.id.textPenaltyPriceTitle;
      TextView penaltyPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (penaltyPriceTitle == null) {
        break missingId;
      }

      id = R.id.textPenaltyTitle;
      TextView penaltyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (penaltyTitle == null) {
        break missingId;
      }

      id = R.id.textPlanCost;
      TextView planCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planCost == null) {
        break missingId;
      }

      id = R.id.textPlanTitle;
      TextView planTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even when
      // every child was found.
      return new AgreementDialogBinding((ConstraintLayout) rootView, cancelButton, changePlanButton,
          closeButton, divider, dataIcon, dataIcon2, penaltyCost, penaltyInfo, penaltyPriceTitle,
          penaltyTitle, planCost, planTitle);
    }
    // Reached only through a break. For example, if buttonCancel is found but buttonChangePlan is
    // not, id still holds buttonChangePlan and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
