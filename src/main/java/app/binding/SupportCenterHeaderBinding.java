/*
 * Binds the support center header layout, R.layout.include_support_center_header, to seven typed
 * child references under a ConstraintLayout root. inflate builds the tree, attaches it only when
 * asked, and then calls bind. bind looks up the children in order and creates the holder only when
 * all are present. Otherwise it throws NullPointerException with the resource name of the first
 * missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

public final class SupportCenterHeaderBinding {
  private final ConstraintLayout root;

  public final Button buttonCreate;

  public final Button buttonCreateNoTickets;

  public final FrameLayout containerButtonCreate;

  public final LinearLayout containerNoTickets;

  public final RecyclerView recyclerFilters;

  public final TextView textFiltersLabel;

  public final TextView textTicketsLabel;

  private SupportCenterHeaderBinding(ConstraintLayout root, Button buttonCreate,
      Button buttonCreateNoTickets, FrameLayout containerButtonCreate,
      LinearLayout containerNoTickets, RecyclerView recyclerFilters, TextView textFiltersLabel,
      TextView textTicketsLabel) {
    this.root = root;
    this.buttonCreate = buttonCreate;
    this.buttonCreateNoTickets = buttonCreateNoTickets;
    this.containerButtonCreate = containerButtonCreate;
    this.containerNoTickets = containerNoTickets;
    this.recyclerFilters = recyclerFilters;
    this.textFiltersLabel = textFiltersLabel;
    this.textTicketsLabel = textTicketsLabel;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The seven lookups follow field order: buttonCreate, buttonCreateNoTickets,
   * containerButtonCreate, containerNoTickets, recyclerFilters, textFiltersLabel,
   * textTicketsLabel. Because the check stops at the first null, a layout missing both
   * recyclerFilters and textTicketsLabel reports only recyclerFilters. Adding that view and
   * rebinding would then report textTicketsLabel.
   */
  public static SupportCenterHeaderBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonCreate;
      Button buttonCreate = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonCreate);
      if (buttonCreate != null) {
        id = R.id.buttonCreateNoTickets;
        Button buttonCreateNoTickets = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonCreateNoTickets);
        if (buttonCreateNoTickets != null) {
          id = R.id.containerButtonCreate;
          FrameLayout containerButtonCreate = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.containerButtonCreate);
          if (containerButtonCreate != null) {
            id = R.id.containerNoTickets;
            LinearLayout containerNoTickets = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerNoTickets);
            if (containerNoTickets != null) {
              id = R.id.recyclerFilters;
              RecyclerView recyclerFilters = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerFilters);
              if (recyclerFilters != null) {
                id = R.id.textFiltersLabel;
                TextView textFiltersLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.textFiltersLabel);
                if (textFiltersLabel != null) {
                  id = R.id.textTicketsLabel;
                  TextView textTicketsLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTicketsLabel);
                  if (textTicketsLabel != null) {
                    // rootView is cast to ConstraintLayout only after all seven children are
                    // found, so a wrong root type shows up as ClassCastException, not as the
                    // missing-view message.
                    return new SupportCenterHeaderBinding((ConstraintLayout) rootView, buttonCreate, buttonCreateNoTickets, containerButtonCreate, containerNoTickets, recyclerFilters, textFiltersLabel, textTicketsLabel);
                  }
                }
              }
            }
          }
        }
      }
      // Reached only through a failed null check.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SupportCenterHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the header's own root for bind. addView below
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_support_center_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
