/*
 * Binds one row layout that holds three pairs of text views and an arrow image, with a
 * ConstraintLayout root. inflate creates the row and passes its root to bind. bind finds all seven
 * children by id and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;
import lv.tele2.app.ui.widget.Tele2TextView;

public final class VehicleListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout must declare that class or a subclass under
   * arrowRightView, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView arrowRightView;

  /**
   * Fields use camelCase names while bind reads snake_case ids; for example, vehicleCoolDownEnd is
   * found under vehicle_cool_down_end.
   */
  @NonNull
  public final Tele2TextView vehicleCoolDownEnd;

  @NonNull
  public final Tele2TextView vehicleCoolDownEndValue;

  @NonNull
  public final Tele2TextView vehicleLicense;

  @NonNull
  public final Tele2TextView vehicleLicenseValue;

  @NonNull
  public final Tele2TextView vehicleModel;

  @NonNull
  public final Tele2TextView vehicleModelValue;

  /**
   * Private; only bind calls it, and only after every view is known to be non-null.
   */
  private VehicleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowRightView, @NonNull Tele2TextView vehicleCoolDownEnd,
      @NonNull Tele2TextView vehicleCoolDownEndValue, @NonNull Tele2TextView vehicleLicense,
      @NonNull Tele2TextView vehicleLicenseValue, @NonNull Tele2TextView vehicleModel,
      @NonNull Tele2TextView vehicleModelValue) {
    this.rootView = rootView;
    this.arrowRightView = arrowRightView;
    this.vehicleCoolDownEnd = vehicleCoolDownEnd;
    this.vehicleCoolDownEndValue = vehicleCoolDownEndValue;
    this.vehicleLicense = vehicleLicense;
    this.vehicleLicenseValue = vehicleLicenseValue;
    this.vehicleModel = vehicleModel;
    this.vehicleModelValue = vehicleModelValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row's own root and, when parent is non-null,
    // builds layout params from it without attaching.
    View root = inflater.inflate(R.layout.vehicle_list_item, parent, false);
    // Attaching by hand keeps the returned binding on the row root; attachToParent true with a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.arrowRightView;
      // Each lookup searches only below rootView and casts to the field's type; a wrong class
      // throws ClassCastException, while a missing view breaks out of the block.
      AppCompatImageView arrowRightView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRightView == null) {
        break missingId;
      }

      id = R.id.vehicle_cool_down_end;
      Tele2TextView vehicleCoolDownEnd = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleCoolDownEnd == null) {
        break missingId;
      }

      id = R.id.vehicle_cool_down_end_value;
      Tele2TextView vehicleCoolDownEndValue = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleCoolDownEndValue == null) {
        break missingId;
      }

      id = R.id.vehicle_license;
      Tele2TextView vehicleLicense = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicense == null) {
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

      id = R.id.vehicle_model_value;
      Tele2TextView vehicleModelValue = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleModelValue == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found.
      return new VehicleListItemBinding((ConstraintLayout) rootView, arrowRightView,
          vehicleCoolDownEnd, vehicleCoolDownEndValue, vehicleLicense, vehicleLicenseValue,
          vehicleModel, vehicleModelValue);
    }
    // Builds the message from the resource name of the first missing id, such as
    // package:id/vehicle_license when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
