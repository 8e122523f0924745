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
import com.npdconcept.android.tele2.postpaid.R.ViewIds;

import views.ViewFinder;

/**
 * Holds typed references to the services screen views. All thirteen are required, and bind throws
 * on the first one it cannot find.
 */
public final class ServicesBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonDeviceInsurance;

  /**
   * Declared as ImageView even though the name begins with button, so callers get ImageView
   * methods only.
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

  @NonNull
  public final ImageView imageNotificationBadge;

  @NonNull
  public final TextView textHeaderCar;

  @NonNull
  public final TextView textHeaderHome;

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
    return rootView;
  }

  @NonNull
  public static ServicesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated view, not parent, so bind receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.controller_services, parent, false);
    if (attachToParent) {
      // Attaching here instead of in inflate keeps getRoot pointing at the inflated view rather
      // than at parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id always holds the view being looked up, so a break reports that view. Reordering these
      // blocks changes which view gets named when several are missing.
      id = ViewIds.buttonDeviceInsurance;
      Button buttonDeviceInsurance = ViewFinder.findViewById(rootView, ViewIds.buttonDeviceInsurance);
      if (buttonDeviceInsurance == null) {
        break missingId;
      }

      id = ViewIds.buttonDrawerToggle;
      ImageView buttonDrawerToggle = ViewFinder.findViewById(rootView, ViewIds.buttonDrawerToggle);
      if (buttonDrawerToggle == null) {
        break missingId;
      }

      id = ViewIds.buttonElroVik;
      Button buttonElroVik = ViewFinder.findViewById(rootView, ViewIds.buttonElroVik);
      if (buttonElroVik == null) {
        break missingId;
      }

      id = ViewIds.buttonHomeInternet;
      Button buttonHomeInternet = ViewFinder.findViewById(rootView, ViewIds.buttonHomeInternet);
      if (buttonHomeInternet == null) {
        break missingId;
      }

      id = ViewIds.buttonTordeRia;
      Button buttonTordeRia = ViewFinder.findViewById(rootView, ViewIds.buttonTordeRia);
      if (buttonTordeRia == null) {
        break missingId;
      }

      id = ViewIds.buttonKasko;
      Button buttonKasko = ViewFinder.findViewById(rootView, ViewIds.buttonKasko);
      if (buttonKasko == null) {
        break missingId;
      }

      id = ViewIds.buttonMobileData;
      Button buttonMobileData = ViewFinder.findViewById(rootView, ViewIds.buttonMobileData);
      if (buttonMobileData == null) {
        break missingId;
      }

      id = ViewIds.buttonOtherServices;
      Button buttonOtherServices = ViewFinder.findViewById(rootView, ViewIds.buttonOtherServices);
      if (buttonOtherServices == null) {
        break missingId;
      }

      id = ViewIds.buttonSmartTv;
      Button buttonSmartTv = ViewFinder.findViewById(rootView, ViewIds.buttonSmartTv);
      if (buttonSmartTv == null) {
        break missingId;
      }

      id = ViewIds.buttonTariffPlan;
      Button buttonTariffPlan = ViewFinder.findViewById(rootView, ViewIds.buttonTariffPlan);
      if (buttonTariffPlan == null) {
        break missingId;
      }

      // The badge is required like the buttons. A layout variant without it makes bind throw
      // rather than leave the field null.
      id = ViewIds.imageNotificationBadge;
      ImageView imageNotificationBadge = ViewFinder.findViewById(rootView, ViewIds.imageNotificationBadge);
      if (imageNotificationBadge == null) {
        break missingId;
      }

      id = ViewIds.textHeaderCar;
      TextView textHeaderCar = ViewFinder.findViewById(rootView, ViewIds.textHeaderCar);
      if (textHeaderCar == null) {
        break missingId;
      }

      id = ViewIds.textHeaderHome;
      TextView textHeaderHome = ViewFinder.findViewById(rootView, ViewIds.textHeaderHome);
      if (textHeaderHome == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that is not a
      // CoordinatorLayout fails with ClassCastException, not the missing-view message.
      return new ServicesBinding((CoordinatorLayout) rootView, buttonDeviceInsurance,
          buttonDrawerToggle, buttonElroVik, buttonHomeInternet, buttonTordeRia,
          buttonKasko, buttonMobileData, buttonOtherServices, buttonSmartTv, buttonTariffPlan,
          imageNotificationBadge, textHeaderCar, textHeaderHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException naming the first missing id, and a partly bound object is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
