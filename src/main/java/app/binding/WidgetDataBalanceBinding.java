/*
 * Binds the widget_data_balance layout, a LinearLayout root holding two ConstraintLayout
 * containers, a circular progress view, a Lottie animation view, an image and six text views for
 * bucket type, data type, full, total and used balance and a sub-message. inflate creates it
 * detached, optionally attaches it and passes it to bind, which resolves the eleven children in a
 * fixed order. A returned holder has every field set; any child not found ends bind with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.CircleProgressView;
import lv.tele2.app.ui.widget.Tele2TextView;

public final class WidgetDataBalanceBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Lottie animation view; bind only finds it, and starting or stopping the animation is left to
   * the code using this holder.
   */
  @NonNull
  public final LottieAnimationView animationInfinity;

  @NonNull
  public final CircleProgressView circleProgressView;

  @NonNull
  public final ConstraintLayout containerCircleView;

  @NonNull
  public final ConstraintLayout containerInfinity;

  @NonNull
  public final ImageView imageBucketType;

  @NonNull
  public final Tele2TextView subMessageView;

  @NonNull
  public final Tele2TextView textBucketType;

  @NonNull
  public final Tele2TextView textDataType;

  @NonNull
  public final Tele2TextView textFullBalance;

  @NonNull
  public final Tele2TextView textTotalBalanceCircle;

  /**
   * Unlike the other text fields this is an AppCompatTextView, so the layout may use that class or
   * any subclass of it for this ID.
   */
  @NonNull
  public final AppCompatTextView textUsedBalance;

  private WidgetDataBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationInfinity,
      @NonNull CircleProgressView circleProgressView,
      @NonNull ConstraintLayout containerCircleView,
      @NonNull ConstraintLayout containerInfinity, @NonNull ImageView imageBucketType,
      @NonNull Tele2TextView subMessageView, @NonNull Tele2TextView textBucketType,
      @NonNull Tele2TextView textDataType, @NonNull Tele2TextView textFullBalance,
      @NonNull Tele2TextView textTotalBalanceCircle,
      @NonNull AppCompatTextView textUsedBalance) {
    this.rootView = rootView;
    this.animationInfinity = animationInfinity;
    this.circleProgressView = circleProgressView;
    this.containerCircleView = containerCircleView;
    this.containerInfinity = containerInfinity;
    this.imageBucketType = imageBucketType;
    this.subMessageView = subMessageView;
    this.textBucketType = textBucketType;
    this.textDataType = textDataType;
    this.textFullBalance = textFullBalance;
    this.textTotalBalanceCircle = textTotalBalanceCircle;
    this.textUsedBalance = textUsedBalance;
  }

  @NonNull
  public static WidgetDataBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the widget's own root; parent, when given, supplies layout
    // parameters, and addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.widget_data_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDataBalanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup sets id before searching, so a break carries the failed ID out of the block;
    // only the return exits without an error.
    missingId: {
      id = R.id.animationInfinity;
      LottieAnimationView animationInfinity = ViewBindings.findChildViewById(rootView, R.id.animationInfinity);
      if (animationInfinity == null) {
        break missingId;
      }

      id = R.id.circleProgressView;
      CircleProgressView circleProgressView = ViewBindings.findChildViewById(rootView, R.id.circleProgressView);
      if (circleProgressView == null) {
        break missingId;
      }

      id = R.id.containerCircleView;
      ConstraintLayout containerCircleView = ViewBindings.findChildViewById(rootView, R.id.containerCircleView);
      if (containerCircleView == null) {
        break missingId;
      }

      id = R.id.containerInfinity;
      ConstraintLayout containerInfinity = ViewBindings.findChildViewById(rootView, R.id.containerInfinity);
      if (containerInfinity == null) {
        break missingId;
      }

      id = R.id.imageBucketType;
      ImageView imageBucketType = ViewBindings.findChildViewById(rootView, R.id.imageBucketType);
      if (imageBucketType == null) {
        break missingId;
      }

      id = R.id.subMessageView;
      Tele2TextView subMessageView = ViewBindings.findChildViewById(rootView, R.id.subMessageView);
      if (subMessageView == null) {
        break missingId;
      }

      id = R.id.textBucketType;
      Tele2TextView textBucketType = ViewBindings.findChildViewById(rootView, R.id.textBucketType);
      if (textBucketType == null) {
        break missingId;
      }

      id = R.id.textDataType;
      Tele2TextView textDataType = ViewBindings.findChildViewById(rootView, R.id.textDataType);
      if (textDataType == null) {
        break missingId;
      }

      id = R.id.textFullBalance;
      Tele2TextView textFullBalance = ViewBindings.findChildViewById(rootView, R.id.textFullBalance);
      if (textFullBalance == null) {
        break missingId;
      }

      id = R.id.textTotalBalanceCircle;
      Tele2TextView textTotalBalanceCircle = ViewBindings.findChildViewById(rootView, R.id.textTotalBalanceCircle);
      if (textTotalBalanceCircle == null) {
        break missingId;
      }

      id = R.id.textUsedBalance;
      // The last lookup; reaching the return below means all eleven children were found beneath
      // rootView.
      AppCompatTextView textUsedBalance = ViewBindings.findChildViewById(rootView, R.id.textUsedBalance);
      if (textUsedBalance == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, which
      // bypasses the missing-view message.
      return new WidgetDataBalanceBinding((LinearLayout) rootView, animationInfinity,
          circleProgressView, containerCircleView, containerInfinity, imageBucketType,
          subMessageView, textBucketType, textDataType, textFullBalance, textTotalBalanceCircle,
          textUsedBalance);
    }
    // Example: if containerInfinity is missing after three successful lookups, id is
    // R.id.containerInfinity and the message ends with package:id/containerInfinity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
