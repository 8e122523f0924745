/*
 * Collects the thirteen required child views of the controller_services layout, whose root is a
 * CoordinatorLayout, into one object with typed public fields. inflate creates the layout and
 * hands its root to bind. bind searches each id in a fixed order. It either returns a binding
 * whose fields are all non-null or throws NullPointerException naming the first id it failed to
 * find. The views are looked up once, so callers read the fields instead of searching the tree
 * again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class ServicesBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonDeviceInsurance;

  /**
   * Declared as ImageView despite its name, so only View and ImageView methods are available on
   * it.
   */
  @NonNull
  public final ImageView buttonDrawerToggle;

  @NonNull
  public final Button buttonElroVik;

  @NonNull
  public final Button buttonHomeInternet;

  @NonNull
  public final Button buttonTordeRia;

  @NonNull
  public final Button buttonKasko;

  @NonNull
  public final Button buttonMobileData;

  @NonNull
  public final Button buttonOtherServices;

  @NonNull
  public final Button buttonSmartTv;

  @NonNull
  public final Button buttonTariffPlan;

  /**
   * Also an ImageView; bind requires it like every other field, so the layout must contain it.
   */
  @NonNull
  public final ImageView imageNotificationBadge;

  @NonNull
  public final TextView textHeaderCar;

  @NonNull
  public final TextView textHeaderHome;

  /**
   * Private, so bind is the only creator; the argument order matches the order in which bind looks
   * the views up.
   */
  private ServicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonDeviceInsurance, @NonNull ImageView buttonDrawerToggle,
      @NonNull Button buttonElroVik, @NonNull Button buttonHomeInternet,
      @NonNull Button buttonTordeRia, @NonNull Button buttonKasko,
      @NonNull Button buttonMobileData, @NonNull Button buttonOtherServices,
      @NonNull Button buttonSmartTv, @NonNull Button buttonTariffPlan,
      @NonNull ImageView imageNotificationBadge, @NonNull TextView textHeaderCar,
      @NonNull TextView textHeaderHome) {
    this.rootView = rootView;
    this.buttonDeviceInsurance = buttonDeviceInsurance;
    this.buttonDrawerToggle = buttonDrawerToggle;
    this.buttonElroVik = buttonElroVik;
    this.buttonHomeInternet = buttonHomeInternet;
    this.buttonTordeRia = buttonTordeRia;
    this.buttonKasko = buttonKasko;
    this.buttonMobileData = buttonMobileData;
    this.buttonOtherServices = buttonOtherServices;
    this.buttonSmartTv = buttonSmartTv;
    this.buttonTariffPlan = buttonTariffPlan;
    this.imageNotificationBadge = imageNotificationBadge;
    this.textHeaderCar = textHeaderCar;
    this.textHeaderHome = textHeaderHome;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received, which inflate also attaches to parent when
    // asked.
    return rootView;
  }

  @NonNull
  public static ServicesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the CoordinatorLayout root itself, which bind then
    // casts; when attachToParent is true, that root is added to parent before bind runs.
    View root = inflater.inflate(R.layout.controller_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it on the failing view. Because
      // there are thirteen steps, a layout lacking only textHeaderHome still passes twelve lookups
      // before it fails on the last one.
      id = R.id.buttonDeviceInsurance;
      Button buttonDeviceInsurance = ViewBindings.findChildViewById(rootView, R.id.buttonDeviceInsurance);
      if (buttonDeviceInsurance == null) {
        break missingId;
      }

      id = R.id.buttonDrawerToggle;
      ImageView buttonDrawerToggle = ViewBindings.findChildViewById(rootView, R.id.buttonDrawerToggle);
      if (buttonDrawerToggle == null) {
        break missingId;
      }

      id = R.id.buttonElroVik;
      Button buttonElroVik = ViewBindings.findChildViewById(rootView, R.id.buttonElroVik);
      if (buttonElroVik == null) {
        break missingId;
      }

      id = R.id.buttonHomeInternet;
      Button buttonHomeInternet = ViewBindings.findChildViewById(rootView, R.id.buttonHomeInternet);
      if (buttonHomeInternet == null) {
        break missingId;
      }

      id = R.id.buttonTordeRia;
      Button buttonTordeRia = ViewBindings.findChildViewById(rootView, R.id.buttonTordeRia);
      if (buttonTordeRia == null) {
        break missingId;
      }

      id = R.id.buttonKasko;
      Button buttonKasko = ViewBindings.findChildViewById(rootView, R.id.buttonKasko);
      if (buttonKasko == null) {
        break missingId;
      }

      id = R.id.buttonMobileData;
      Button buttonMobileData = ViewBindings.findChildViewById(rootView, R.id.buttonMobileData);
      if (buttonMobileData == null) {
        break missingId;
      }

      id = R.id.buttonOtherServices;
      Button buttonOtherServices = ViewBindings.findChildViewById(rootView, R.id.buttonOtherServices);
      if (buttonOtherServices == null) {
        break missingId;
      }

      id = R.id.buttonSmartTv;
      Button buttonSmartTv = ViewBindings.findChildViewById(rootView, R.id.buttonSmartTv);
      if (buttonSmartTv == null) {
        break missingId;
      }

      id = R.id.buttonTariffPlan;
      Button buttonTariffPlan = ViewBindings.findChildViewById(rootView, R.id.buttonTariffPlan);
      if (buttonTariffPlan == null) {
        break missingId;
      }

      id = R.id.imageNotificationBadge;
      ImageView imageNotificationBadge = ViewBindings.findChildViewById(rootView, R.id.imageNotificationBadge);
      if (imageNotificationBadge == null) {
        break missingId;
      }

      // textHeaderCar and textHeaderHome are found last, so missing either one fails only after
      // every button and image has been found.
      id = R.id.textHeaderCar;
      TextView textHeaderCar = ViewBindings.findChildViewById(rootView, R.id.textHeaderCar);
      if (textHeaderCar == null) {
        break missingId;
      }

      id = R.id.textHeaderHome;
      TextView textHeaderHome = ViewBindings.findChildViewById(rootView, R.id.textHeaderHome);
      if (textHeaderHome == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is applied only here, after all thirteen lookups pass.
      return new ServicesBinding((CoordinatorLayout) rootView, buttonDeviceInsurance,
          buttonDrawerToggle, buttonElroVik, buttonHomeInternet, buttonTordeRia,
          buttonKasko, buttonMobileData, buttonOtherServices, buttonSmartTv, buttonTariffPlan,
          imageNotificationBadge, textHeaderCar, textHeaderHome);
    }
    // Reached only by a break; getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
