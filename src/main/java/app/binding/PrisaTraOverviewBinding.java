/*
 * Binds an item layout with an open-details image and title, status and date texts, on a
 * ConstraintLayout that is also exposed as container. Instances come either from inflate, which
 * inflates R.layout.item_phone_repair_overview and then binds it, or from bind on an existing
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class PrisaTraOverviewBinding {
  private final ConstraintLayout rootView;

  public final ImageView buttonOpenDetails;

  public final ConstraintLayout container;

  public final TextView textRepairDate;

  public final TextView textRepairStatus;

  public final TextView textRepairTitle;

  private PrisaTraOverviewBinding(ConstraintLayout rootView,
      ImageView buttonOpenDetails, ConstraintLayout container,
      TextView textRepairDate, TextView textRepairStatus,
      TextView textRepairTitle) {
    this.rootView = rootView;
    this.buttonOpenDetails = buttonOpenDetails;
    this.container = container;
    this.textRepairDate = textRepairDate;
    this.textRepairStatus = textRepairStatus;
    this.textRepairTitle = textRepairTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated detached; only attachToParent decides whether addView runs, so
   * parent must be non-null whenever it is true.
   */
  public static PrisaTraOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_phone_repair_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrisaTraOverviewBinding bind(View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonOpenDetails;
      ImageView buttonOpenDetails = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenDetails == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below it.
      // This cast runs after buttonOpenDetails is found, so a wrong root type surfaces as
      // ClassCastException at that point.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new PrisaTraOverviewBinding((ConstraintLayout) rootView, buttonOpenDetails,
          container, textRepairDate, textRepairStatus, textRepairTitle);
    }
    // Reached by a break only. A layout missing textRepairStatus reports that name, and
    // textRepairTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
