/*
 * Binds the item_eshop_product layout to an object holding 22 public views: 21 children found by
 * id, plus the root exposed a second time as productRoot. inflate creates the tree with the
 * parent's layout params, attaches it only on request, then passes the root to bind. bind resolves
 * each id in a fixed sequence and throws as soon as one is absent, so any binding it returns has
 * every field set. Only the three-argument inflate exists here; callers without a parent pass null
 * and false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class EshopProductBinding {
  /**
   * Same instance as productRoot; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id e_shop_product_5g_image_view, not to e_shop_product_image_view; that second id
   * is held by productImage.
   */
  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final ConstraintLayout productBonusLayout;

  @NonNull
  public final TextView currentMonthlyPriceView;

  @NonNull
  public final TextView discountBadgeView;

  @NonNull
  public final ImageView esimImageView;

  @NonNull
  public final TextView fullPriceView;

  @NonNull
  public final TextView giftBadgeView;

  @NonNull
  public final ImageView giftImageView;

  /**
   * Bound to e_shop_product_image_view; see productImageView for the 5g id.
   */
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView manufacturerView;

  @NonNull
  public final TextView modelView;

  @NonNull
  public final TextView monthView;

  @NonNull
  public final ConstraintLayout monthlyPriceLayout;

  @NonNull
  public final TextView monthlyPriceView;

  @NonNull
  public final Button moreDetailsButton;

  @NonNull
  public final ConstraintLayout optionalLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View esim5gSeparator;

  /**
   * The three guidelines are looked up like every other child, so removing any of them from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * The root itself, obtained by casting rather than by lookup, so it can never be the id reported
   * as missing.
   */
  @NonNull
  public final ConstraintLayout productRoot;

  @NonNull
  public final LinearLayout productColorsWrapper;

  /**
   * Private: instances come only from bind, after every lookup has returned non-null.
   */
  private EshopProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView productImageView,
      @NonNull ConstraintLayout productBonusLayout, @NonNull TextView currentMonthlyPriceView,
      @NonNull TextView discountBadgeView, @NonNull ImageView esimImageView,
      @NonNull TextView fullPriceView, @NonNull TextView giftBadgeView,
      @NonNull ImageView giftImageView, @NonNull ImageView productImage,
      @NonNull TextView manufacturerView, @NonNull TextView modelView, @NonNull TextView monthView,
      @NonNull ConstraintLayout monthlyPriceLayout, @NonNull TextView monthlyPriceView,
      @NonNull Button moreDetailsButton, @NonNull ConstraintLayout optionalLayout,
      @NonNull View esim5gSeparator, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ConstraintLayout productRoot,
      @NonNull LinearLayout productColorsWrapper) {
    this.rootView = rootView;
    this.productImageView = productImageView;
    this.productBonusLayout = productBonusLayout;
    this.currentMonthlyPriceView = currentMonthlyPriceView;
    this.discountBadgeView = discountBadgeView;
    this.esimImageView = esimImageView;
    this.fullPriceView = fullPriceView;
    this.giftBadgeView = giftBadgeView;
    this.giftImageView = giftImageView;
    this.productImage = productImage;
    this.manufacturerView = manufacturerView;
    this.modelView = modelView;
    this.monthView = monthView;
    this.monthlyPriceLayout = monthlyPriceLayout;
    this.monthlyPriceView = monthlyPriceView;
    this.moreDetailsButton = moreDetailsButton;
    this.optionalLayout = optionalLayout;
    this.esim5gSeparator = esim5gSeparator;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.productRoot = productRoot;
    this.productColorsWrapper = productColorsWrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static EshopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent just for layout params and returns the
    // inflated root rather than parent; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_eshop_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an item_eshop_product tree. Each lookup result is cast to its
   * declared type on assignment, so an id bound to an unexpected class throws ClassCastException
   * rather than reaching the null check. A missing id ends in the NullPointerException after the
   * block.
   */
  @NonNull
  public static EshopProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and the first null breaks out, so only one id is ever reported.
      // For example, if both e_shop_product_gift_image_view and guideline2 are absent, the gift
      // image check breaks first and the message names only e_shop_product_gift_image_view.
      id = R.id.e_shop_product_5g_image_view;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_5g_image_view);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_bonus_constraint_layout;
      ConstraintLayout productBonusLayout = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_bonus_constraint_layout);
      if (productBonusLayout == null) {
        break missingId;
      }

      id = R.id.e_shop_product_current_monthly_price_text_view;
      TextView currentMonthlyPriceView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_current_monthly_price_text_view);
      if (currentMonthlyPriceView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_discount_badge_text_view;
      TextView discountBadgeView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_discount_badge_text_view);
      if (discountBadgeView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_esim_image_view;
      ImageView esimImageView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_esim_image_view);
      if (esimImageView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_full_price_text_view;
      TextView fullPriceView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_full_price_text_view);
      if (fullPriceView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_gift_badge_text_view;
      TextView giftBadgeView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_gift_badge_text_view);
      if (giftBadgeView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_gift_image_view;
      ImageView giftImageView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_gift_image_view);
      if (giftImageView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_image_view;
      ImageView productImage = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_image_view);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.e_shop_product_manufacturer_text_view;
      TextView manufacturerView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_manufacturer_text_view);
      if (manufacturerView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_model_text_view;
      TextView modelView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_model_text_view);
      if (modelView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_month_text_view;
      TextView monthView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_month_text_view);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_monthly_price_constraint_layout;
      ConstraintLayout monthlyPriceLayout = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_monthly_price_constraint_layout);
      if (monthlyPriceLayout == null) {
        break missingId;
      }

      id = R.id.e_shop_product_monthly_price_text_view;
      TextView monthlyPriceView = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_monthly_price_text_view);
      if (monthlyPriceView == null) {
        break missingId;
      }

      id = R.id.e_shop_product_more_details_button;
      Button moreDetailsButton = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_more_details_button);
      if (moreDetailsButton == null) {
        break missingId;
      }

      id = R.id.e_shop_product_optional_constraint_layout;
      ConstraintLayout optionalLayout = ViewBindings.findChildViewById(rootView, R.id.e_shop_product_optional_constraint_layout);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.esim_5g_separator;
      View esim5gSeparator = ViewBindings.findChildViewById(rootView, R.id.esim_5g_separator);
      if (esim5gSeparator == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      // The root cast sits between the guideline3 and product_colors_wrapper lookups. A
      // non-ConstraintLayout root therefore throws ClassCastException here, unless an earlier id
      // was already missing.
      ConstraintLayout productRoot = (ConstraintLayout) rootView;

      id = R.id.product_colors_wrapper;
      LinearLayout productColorsWrapper = ViewBindings.findChildViewById(rootView, R.id.product_colors_wrapper);
      if (productColorsWrapper == null) {
        break missingId;
      }

      return new EshopProductBinding((ConstraintLayout) rootView, productImageView,
          productBonusLayout, currentMonthlyPriceView, discountBadgeView, esimImageView,
          fullPriceView, giftBadgeView, giftImageView, productImage, manufacturerView, modelView,
          monthView, monthlyPriceLayout, monthlyPriceView, moreDetailsButton, optionalLayout,
          esim5gSeparator, guideline, guideline2, guideline3, productRoot, productColorsWrapper);
    }
    // Reached only through a break, with id naming the failed lookup. getResourceName returns the
    // package:type/entry form, so the message reads like "Missing required view with ID:
    // <package>:id/guideline3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
