/*
 * Binds the controller_pos_map layout, whose LinearLayout root holds an app bar, a toolbar, a
 * custom map view and the details of one point of sale: name and address text views, a navigation
 * button layout, a details wrapper and a workdays section with title, wrapper and RecyclerView.
 * inflate creates the layout detached, optionally attaches it and hands it to bind. bind resolves
 * ten children in a fixed order and throws at the first missing one, naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.posList.map.AppMapView;
import lv.tele2.app.ui.widget.Tele2TextView;

public final class PosMapBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as a LinearLayout, not a button widget; its snake_case ID navigation_button differs from
   * the field name.
   */
  @NonNull
  public final LinearLayout navigationButton;

  @NonNull
  public final Tele2TextView posAddress;

  @NonNull
  public final LinearLayout posDetailsWrapper;

  /**
   * The map view is only located here; nothing in this holder starts, stops or configures it.
   */
  @NonNull
  public final AppMapView posMapView;

  @NonNull
  public final Tele2TextView posName;

  @NonNull
  public final RecyclerView posWorkdaysList;

  @NonNull
  public final Tele2TextView posWorkdaysTitle;

  @NonNull
  public final LinearLayout posWorkdaysWrapper;

  @NonNull
  public final Tele2Toolbar toolbar;

  /**
   * Arguments arrive in the order bind resolves the children; several share a type, so a swapped
   * pair would compile and mislabel views.
   */
  private PosMapBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout navigationButton, @NonNull Tele2TextView posAddress,
      @NonNull LinearLayout posDetailsWrapper, @NonNull AppMapView posMapView,
      @NonNull Tele2TextView posName, @NonNull RecyclerView posWorkdaysList,
      @NonNull Tele2TextView posWorkdaysTitle, @NonNull LinearLayout posWorkdaysWrapper,
      @NonNull Tele2Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.navigationButton = navigationButton;
    this.posAddress = posAddress;
    this.posDetailsWrapper = posDetailsWrapper;
    this.posMapView = posMapView;
    this.posName = posName;
    this.posWorkdaysList = posWorkdaysList;
    this.posWorkdaysTitle = posWorkdaysTitle;
    this.posWorkdaysWrapper = posWorkdaysWrapper;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's root instead of parent; attachToParent
    // true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.controller_pos_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view not found; the
    // return inside is the only normal exit.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.navigation_button;
      LinearLayout navigationButton = ViewBindings.findChildViewById(rootView, R.id.navigation_button);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.pos_address;
      Tele2TextView posAddress = ViewBindings.findChildViewById(rootView, R.id.pos_address);
      if (posAddress == null) {
        break missingId;
      }

      id = R.id.pos_details_wrapper;
      LinearLayout posDetailsWrapper = ViewBindings.findChildViewById(rootView, R.id.pos_details_wrapper);
      if (posDetailsWrapper == null) {
        break missingId;
      }

      id = R.id.pos_map_view;
      // A view with the pos_map_view ID but of another class throws ClassCastException here rather
      // than reaching the missing-view path.
      AppMapView posMapView = ViewBindings.findChildViewById(rootView, R.id.pos_map_view);
      if (posMapView == null) {
        break missingId;
      }

      id = R.id.pos_name;
      Tele2TextView posName = ViewBindings.findChildViewById(rootView, R.id.pos_name);
      if (posName == null) {
        break missingId;
      }

      id = R.id.pos_workdays_list;
      RecyclerView posWorkdaysList = ViewBindings.findChildViewById(rootView, R.id.pos_workdays_list);
      if (posWorkdaysList == null) {
        break missingId;
      }

      id = R.id.pos_workdays_title;
      Tele2TextView posWorkdaysTitle = ViewBindings.findChildViewById(rootView, R.id.pos_workdays_title);
      if (posWorkdaysTitle == null) {
        break missingId;
      }

      id = R.id.pos_workdays_wrapper;
      LinearLayout posWorkdaysWrapper = ViewBindings.findChildViewById(rootView, R.id.pos_workdays_wrapper);
      if (posWorkdaysWrapper == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all ten children found; the root cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new PosMapBinding((LinearLayout) rootView, appBarLayout, navigationButton, posAddress,
          posDetailsWrapper, posMapView, posName, posWorkdaysList, posWorkdaysTitle,
          posWorkdaysWrapper, toolbar);
    }
    // Example: if pos_workdays_list is missing after six successful lookups, id is
    // R.id.pos_workdays_list and the message ends with package:id/pos_workdays_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
