/*
 * Holds typed references to twenty-two child views of the vehicle status screen layout and to its
 * ConstraintLayout root. These include an app bar and toolbar, two buttons, two group containers,
 * an animation view, and three rows of date, license and model texts. inflate builds the layout
 * and passes the root to bind. bind resolves each child by id in a fixed order and constructs the
 * holder only when every one is found; otherwise it throws naming the first missing id. The holder
 * only stores references and sets no visibility or text, so any choice between the active and
 * pending groups happens in the code that uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

public final class VehicleStatusBinding {
  /**
   * The same object given to bind, cast to ConstraintLayout, and exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final Tele2Button assistanceButton;

  public final Tele2Button callForHelpButton;

  /**
   * Both groups are always bound together; the binding does not show or hide either, so callers
   * decide which one is visible.
   */
  public final ConstraintLayout activeGroup;

  public final ConstraintLayout pendingGroup;

  public final ImageView activeIcon;

  /**
   * Declared as an animation view rather than a plain ImageView, so the layout element behind its
   * id must be of that class.
   */
  public final LottieAnimationView animationView;

  public final Tele2TextView startDate;

  public final LinearLayout statusGroup;

  public final Tele2TextView statusText;

  public final Tele2TextView subtitleText;

  public final Tele2Toolbar toolbar;

  public final Tele2TextView titleText;

  /**
   * The end date, license and model each come as a container layout plus two texts. All three
   * views are searched from the root rather than from inside their container, so if the same id
   * appears earlier in the tree, that earlier view would be returned.
   */
  public final Tele2TextView vehicleEndDate;

  public final ConstraintLayout vehicleEndDateLayout;

  public final Tele2TextView vehicleEndDateValue;

  public final Tele2TextView vehicleLicense;

  public final ConstraintLayout vehicleLicenseLayout;

  public final Tele2TextView vehicleLicenseValue;

  public final Tele2TextView vehicleModel;

  public final ConstraintLayout vehicleModelLayout;

  public final Tele2TextView vehicleModelValue;

  /**
   * Arguments follow the lookup order in bind. Many share a type, so swapping two of the same type
   * still compiles but silently binds the wrong view to a field.
   */
  private VehicleStatusBinding(ConstraintLayout rootView, AppBarLayout appBar,
      Tele2Button assistanceButton, Tele2Button callForHelpButton,
      ConstraintLayout activeGroup, ConstraintLayout pendingGroup,
      ImageView activeIcon, LottieAnimationView animationView,
      Tele2TextView startDate, LinearLayout statusGroup,
      Tele2TextView statusText, Tele2TextView subtitleText,
      Tele2Toolbar toolbar, Tele2TextView titleText,
      Tele2TextView vehicleEndDate, ConstraintLayout vehicleEndDateLayout,
      Tele2TextView vehicleEndDateValue, Tele2TextView vehicleLicense,
      ConstraintLayout vehicleLicenseLayout, Tele2TextView vehicleLicenseValue,
      Tele2TextView vehicleModel, ConstraintLayout vehicleModelLayout,
      Tele2TextView vehicleModelValue) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.assistanceButton = assistanceButton;
    this.callForHelpButton = callForHelpButton;
    this.activeGroup = activeGroup;
    this.pendingGroup = pendingGroup;
    this.activeIcon = activeIcon;
    this.animationView = animationView;
    this.startDate = startDate;
    this.statusGroup = statusGroup;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.vehicleEndDate = vehicleEndDate;
    this.vehicleEndDateLayout = vehicleEndDateLayout;
    this.vehicleEndDateValue = vehicleEndDateValue;
    this.vehicleLicense = vehicleLicense;
    this.vehicleLicenseLayout = vehicleLicenseLayout;
    this.vehicleLicenseValue = vehicleLicenseValue;
    this.vehicleModel = vehicleModel;
    this.vehicleModelLayout = vehicleModelLayout;
    this.vehicleModelValue = vehicleModelValue;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VehicleStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout parameters; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.controller_vehicle_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups decides which id is reported when several are absent; reordering changes the
   * error message but not success.
   */
  public static VehicleStatusBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks here; id is assigned before each search, so it always holds the id
    // that failed.
    missingId: {
      // For example, if both group_pending and vehicle_model are absent, group_pending is checked
      // first, so the exception names group_pending.
      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.button_assistance;
      Tele2Button assistanceButton = (Tele2Button) ViewBindings.findChildViewById(rootView, id);
      if (assistanceButton == null) {
        break missingId;
      }

      id = R.id.button_call_for_help;
      Tele2Button callForHelpButton = (Tele2Button) ViewBindings.findChildViewById(rootView, id);
      if (callForHelpButton == null) {
        break missingId;
      }

      id = R.id.group_active;
      ConstraintLayout activeGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeGroup == null) {
        break missingId;
      }

      id = R.id.group_pending;
      ConstraintLayout pendingGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pendingGroup == null) {
        break missingId;
      }

      // Field and id differ here and in several lookups below, so search the layout by the id
      // string, not by the field name.
      id = R.id.ic_hotr_active;
      ImageView activeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activeIcon == null) {
        break missingId;
      }

      // This id is cast to the animation view class; a plain image view in the layout would throw
      // ClassCastException instead of breaking to the error path.
      id = R.id.imageView3;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.start_date;
      Tele2TextView startDate = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.status_group;
      LinearLayout statusGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      // This id fills statusText, and the next one fills subtitleText; neither field name appears
      // in the layout.
      id = R.id.tele2TextView;
      Tele2TextView statusText = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tele2TextView2;
      Tele2TextView subtitleText = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Cast to the custom toolbar type, which must match the layout element or the cast throws.
      id = R.id.tele2Toolbar;
      Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      Tele2TextView titleText = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vehicle_end_date;
      Tele2TextView vehicleEndDate = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleEndDate == null) {
        break missingId;
      }

      // The container is looked up after its first text, so if both are missing the message names
      // vehicle_end_date, not the layout.
      id = R.id.vehicle_end_date_layout;
      ConstraintLayout vehicleEndDateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vehicleEndDateLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_end_date_value;
      Tele2TextView vehicleEndDateValue = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleEndDateValue == null) {
        break missingId;
      }

      id = R.id.vehicle_license;
      Tele2TextView vehicleLicense = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicense == null) {
        break missingId;
      }

      id = R.id.vehicle_license_layout;
      ConstraintLayout vehicleLicenseLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicenseLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_license_value;
      Tele2TextView vehicleLicenseValue = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicenseValue == null) {
        break missingId;
      }

      id = R.id.vehicle_model;
      Tele2TextView vehicleModel = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleModel == null) {
        break missingId;
      }

      id = R.id.vehicle_model_layout;
      ConstraintLayout vehicleModelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vehicleModelLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_model_value;
      Tele2TextView vehicleModelValue = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleModelValue == null) {
        break missingId;
      }

      // All twenty-two children were found. The root cast still throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new VehicleStatusBinding((ConstraintLayout) rootView, appBar, assistanceButton,
          callForHelpButton, activeGroup, pendingGroup, activeIcon, animationView, startDate,
          statusGroup, statusText, subtitleText, toolbar, titleText, vehicleEndDate,
          vehicleEndDateLayout, vehicleEndDateValue, vehicleLicense, vehicleLicenseLayout,
          vehicleLicenseValue, vehicleModel, vehicleModelLayout, vehicleModelValue);
    }
    // Reached only by a break. For example, if only vehicle_model_value is missing, all earlier
    // lookups succeed and the message names that final id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
