/*
 * Binds the data protection screen: a CoordinatorLayout root holding an app bar, a title, a
 * description container and five TitleSubtitleSwitch views. inflate builds the layout from its
 * resource and passes the root to bind. bind looks up each child by id in field order and stops at
 * the first one that is absent, throwing a NullPointerException with that id's resource name. The
 * layout field is not looked up; it is the root itself, so layout and getRoot return the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.TitleSubtitleSwitch;
import androidx.viewbinding.ViewBindings;

public final class DataProtectionControllerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same object as rootView; bind casts the root to get it instead of searching for a child.
   */
  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final TitleSubtitleSwitch dataProcessingSwitch;

  @NonNull
  public final TitleSubtitleSwitch directMarketingEmailSwitch;

  @NonNull
  public final TitleSubtitleSwitch directMarketingSmsSwitch;

  @NonNull
  public final LinearLayout gdprDescription;

  @NonNull
  public final Tele2TextView gdprTitle;

  @NonNull
  public final TitleSubtitleSwitch locationDataSwitch;

  @NonNull
  public final TitleSubtitleSwitch thirdPartyOffersSwitch;

  private DataProtectionControllerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout layout,
      @NonNull TitleSubtitleSwitch dataProcessingSwitch,
      @NonNull TitleSubtitleSwitch directMarketingEmailSwitch,
      @NonNull TitleSubtitleSwitch directMarketingSmsSwitch,
      @NonNull LinearLayout gdprDescription, @NonNull Tele2TextView gdprTitle,
      @NonNull TitleSubtitleSwitch locationDataSwitch,
      @NonNull TitleSubtitleSwitch thirdPartyOffersSwitch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.layout = layout;
    this.dataProcessingSwitch = dataProcessingSwitch;
    this.directMarketingEmailSwitch = directMarketingEmailSwitch;
    this.directMarketingSmsSwitch = directMarketingSmsSwitch;
    this.gdprDescription = gdprDescription;
    this.gdprTitle = gdprTitle;
    this.locationDataSwitch = locationDataSwitch;
    this.thirdPartyOffersSwitch = thirdPartyOffersSwitch;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataProtectionControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, so bind works on the layout
    // itself; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.controller_data_protection, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataProtectionControllerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block and skips the return; id keeps its last value.
    // For example, if the app bar, dataProcessingSwitch and directMarketingEmailSwitch are found
    // but directMarketingSmsSwitch is not, id ends as R.id.directMarketingSmsSwitch and the later
    // views are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This cast runs before any switch lookup, so a root of the wrong type throws
      // ClassCastException even when some switches are also missing.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      id = R.id.dataProcessingSwitch;
      TitleSubtitleSwitch dataProcessingSwitch =
          (TitleSubtitleSwitch) ViewBindings.findChildViewById(rootView, id);
      if (dataProcessingSwitch == null) {
        break missingId;
      }

      id = R.id.directMarketingEmailSwitch;
      TitleSubtitleSwitch directMarketingEmailSwitch =
          (TitleSubtitleSwitch) ViewBindings.findChildViewById(rootView, id);
      if (directMarketingEmailSwitch == null) {
        break missingId;
      }

      id = R.id.directMarketingSmsSwitch;
      TitleSubtitleSwitch directMarketingSmsSwitch =
          (TitleSubtitleSwitch) ViewBindings.findChildViewById(rootView, id);
      if (directMarketingSmsSwitch == null) {
        break missingId;
      }

      id = R.id.gdprDescription;
      LinearLayout gdprDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gdprDescription == null) {
        break missingId;
      }

      id = R.id.gdprTitle;
      Tele2TextView gdprTitle = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (gdprTitle == null) {
        break missingId;
      }

      id = R.id.locationDataSwitch;
      TitleSubtitleSwitch locationDataSwitch =
          (TitleSubtitleSwitch) ViewBindings.findChildViewById(rootView, id);
      if (locationDataSwitch == null) {
        break missingId;
      }

      id = R.id.thirdPartyOffersSwitch;
      TitleSubtitleSwitch thirdPartyOffersSwitch =
          (TitleSubtitleSwitch) ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyOffersSwitch == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and layout refer to the same
      // CoordinatorLayout.
      return new DataProtectionControllerBinding((CoordinatorLayout) rootView, appBar, layout,
          dataProcessingSwitch, directMarketingEmailSwitch, directMarketingSmsSwitch,
          gdprDescription, gdprTitle, locationDataSwitch, thirdPartyOffersSwitch);
    }
    // getResourceName turns the numeric id into the package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
