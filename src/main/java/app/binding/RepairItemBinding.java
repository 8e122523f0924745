/*
 * Binds one repair list item layout with a ConstraintLayout root: an image used as a details
 * button, a follow-status button and three text views. inflate creates the view, optionally
 * attaches it, then delegates to bind. bind resolves the five children in a fixed order and
 * returns a binding only if all are present. Holders of the binding reach the row through getRoot
 * and its children through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;
import androidx.viewbinding.ViewBindings;

public final class RepairItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView buttonOpenDetails;

  public final Tele2Button buttonSetFollowStatus;

  public final TextView textRepairDate;

  public final TextView textRepairStatus;

  public final TextView textRepairTitle;

  private RepairItemBinding(ConstraintLayout rootView, ImageView buttonOpenDetails,
      Tele2Button buttonSetFollowStatus, TextView textRepairDate, TextView textRepairStatus,
      TextView textRepairTitle) {
    this.rootView = rootView;
    this.buttonOpenDetails = buttonOpenDetails;
    this.buttonSetFollowStatus = buttonSetFollowStatus;
    this.textRepairDate = textRepairDate;
    this.textRepairStatus = textRepairStatus;
    this.textRepairTitle = textRepairTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RepairItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the row gets layout params from it even when not attaching; attachment
    // happens through addView and only when requested.
    View root = inflater.inflate(R.layout.item_phone_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RepairItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out with id still set to that view's
      // id. A layout lacking both textRepairDate and textRepairTitle therefore reports only
      // textRepairDate.
      id = R.id.buttonOpenDetails;
      ImageView buttonOpenDetails = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenDetails == null) {
        break missingId;
      }

      id = R.id.buttonSetFollowStatus;
      // The cast requires the view under this id to be the custom button class; a view of any
      // other class would throw ClassCastException rather than the missing-view error.
      Tele2Button buttonSetFollowStatus = (Tele2Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSetFollowStatus == null) {
        break missingId;
      }

      id = R.id.textRepairDate;
      TextView textRepairDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRepairDate == null) {
        break missingId;
      }

      id = R.id.textRepairStatus;
      TextView textRepairStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRepairStatus == null) {
        break missingId;
      }

      id = R.id.textRepairTitle;
      TextView textRepairTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRepairTitle == null) {
        break missingId;
      }

      return new RepairItemBinding((ConstraintLayout) rootView, buttonOpenDetails,
          buttonSetFollowStatus, textRepairDate, textRepairStatus, textRepairTitle);
    }
    // Reached only through a break; getResourceName turns id into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
