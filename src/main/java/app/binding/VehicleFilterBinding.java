/*
 * Gives typed access to the views of a filter screen: two range sliders with their min, max and
 * range labels, a manufacturer list, and the control buttons. Only bind is offered, so the caller
 * must already hold an inflated view of this layout and pass its root. bind looks up each child in
 * a fixed order and throws a NullPointerException naming the first missing id. When all are
 * present, it casts the root to ConstraintLayout and builds the instance through the private
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.slider.RangeSlider;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;

public final class VehicleFilterBinding {
  /**
   * Private root, typed as the ConstraintLayout that bind casts to; getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonFilter;

  @NonNull
  public final LinearLayout containerControlButtons;

  /**
   * The list view is bound only; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerManufacturers;

  @NonNull
  public final Tele2NestedScrollView scrollView;

  /**
   * Two separate RangeSlider fields, each tied to its own id; this class leaves their values and
   * bounds untouched.
   */
  @NonNull
  public final RangeSlider sliderMonthlyRange;

  @NonNull
  public final RangeSlider sliderPriceRange;

  /**
   * The min, max and range text views are bound independently of the sliders, and nothing here
   * links their text to slider values.
   */
  @NonNull
  public final TextView textFullMax;

  @NonNull
  public final TextView textFullMin;

  @NonNull
  public final TextView textManufacturersHeader;

  @NonNull
  public final TextView textMonthlyMax;

  @NonNull
  public final TextView textMonthlyMin;

  @NonNull
  public final TextView textMonthlyPaymentHeader;

  @NonNull
  public final TextView textMonthlyRange;

  @NonNull
  public final TextView textPriceHeader;

  @NonNull
  public final TextView textPriceRange;

  @NonNull
  public final Tele2Toolbar toolbar;

  /**
   * Private constructor with many TextView parameters of the same type; their order must stay in
   * step with the call at the end of bind, because a swap would compile and silently put the wrong
   * view in a field.
   */
  private VehicleFilterBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button buttonClear, @NonNull Button buttonFilter,
      @NonNull LinearLayout containerControlButtons,
      @NonNull RecyclerView recyclerManufacturers, @NonNull Tele2NestedScrollView scrollView,
      @NonNull RangeSlider sliderMonthlyRange, @NonNull RangeSlider sliderPriceRange,
      @NonNull TextView textFullMax, @NonNull TextView textFullMin,
      @NonNull TextView textManufacturersHeader, @NonNull TextView textMonthlyMax,
      @NonNull TextView textMonthlyMin, @NonNull TextView textMonthlyPaymentHeader,
      @NonNull TextView textMonthlyRange, @NonNull TextView textPriceHeader,
      @NonNull TextView textPriceRange, @NonNull Tele2Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonClear = buttonClear;
    this.buttonFilter = buttonFilter;
    this.containerControlButtons = containerControlButtons;
    this.recyclerManufacturers = recyclerManufacturers;
    this.scrollView = scrollView;
    this.sliderMonthlyRange = sliderMonthlyRange;
    this.sliderPriceRange = sliderPriceRange;
    this.textFullMax = textFullMax;
    this.textFullMin = textFullMin;
    this.textManufacturersHeader = textManufacturersHeader;
    this.textMonthlyMax = textMonthlyMax;
    this.textMonthlyMin = textMonthlyMin;
    this.textMonthlyPaymentHeader = textMonthlyPaymentHeader;
    this.textMonthlyRange = textMonthlyRange;
    this.textPriceHeader = textPriceHeader;
    this.textPriceRange = textPriceRange;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here, so the view passed in must already carry this layout; an unrelated
   * view fails with the first id it lacks.
   */
  @NonNull
  public static VehicleFilterBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.appBar;
      // The lookup searches the children of rootView, not rootView itself, and casts to the
      // declared type, so a wrong widget class under this id throws ClassCastException instead of
      // the missing-view message.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      Button buttonClear = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      Button buttonFilter = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.containerControlButtons;
      LinearLayout containerControlButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerControlButtons == null) {
        break missingId;
      }

      id = R.id.recyclerManufacturers;
      RecyclerView recyclerManufacturers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerManufacturers == null) {
        break missingId;
      }

      id = R.id.scrollView;
      Tele2NestedScrollView scrollView = (Tele2NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sliderMonthlyRange;
      // The monthly slider is looked up before the price slider; when both are missing, only
      // sliderMonthlyRange is named in the exception.
      RangeSlider sliderMonthlyRange = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (sliderMonthlyRange == null) {
        break missingId;
      }

      id = R.id.sliderPriceRange;
      RangeSlider sliderPriceRange = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (sliderPriceRange == null) {
        break missingId;
      }

      id = R.id.textFullMax;
      TextView textFullMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFullMax == null) {
        break missingId;
      }

      id = R.id.textFullMin;
      TextView textFullMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFullMin == null) {
        break missingId;
      }

      id = R.id.textManufacturersHeader;
      TextView textManufacturersHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textManufacturersHeader == null) {
        break missingId;
      }

      id = R.id.textMonthlyMax;
      TextView textMonthlyMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMonthlyMax == null) {
        break missingId;
      }

      id = R.id.textMonthlyMin;
      TextView textMonthlyMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMonthlyMin == null) {
        break missingId;
      }

      id = R.id.textMonthlyPaymentHeader;
      TextView textMonthlyPaymentHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMonthlyPaymentHeader == null) {
        break missingId;
      }

      id = R.id.textMonthlyRange;
      TextView textMonthlyRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMonthlyRange == null) {
        break missingId;
      }

      id = R.id.textPriceHeader;
      TextView textPriceHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPriceHeader == null) {
        break missingId;
      }

      id = R.id.textPriceRange;
      TextView textPriceRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPriceRange == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the final lookup; reaching the return below means all eighteen children were
      // found.
      Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout but has every child
      // present fails here with ClassCastException.
      return new VehicleFilterBinding((ConstraintLayout) rootView, appBar, buttonClear, buttonFilter,
          containerControlButtons, recyclerManufacturers, scrollView, sliderMonthlyRange,
          sliderPriceRange, textFullMax, textFullMin, textManufacturersHeader, textMonthlyMax,
          textMonthlyMin, textMonthlyPaymentHeader, textMonthlyRange, textPriceHeader,
          textPriceRange, toolbar);
    }
    // Turns the numeric id into its resource name, a string of the form package:id/buttonClear
    // when buttonClear was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the name appended, so the failure points at the layout
    // entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
