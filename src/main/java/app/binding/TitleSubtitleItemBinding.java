/*
 * Wraps an already inflated title-and-subtitle item. bind finds the divider and the two text views
 * below the given view and fails with a NullPointerException naming the first missing id. There is
 * no inflate method here, so the caller must inflate the layout and pass its ConstraintLayout
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class TitleSubtitleItemBinding {
  private final ConstraintLayout rootView;

  public final View dividerView;

  public final TextView subTitleView;

  public final TextView titleView;

  private TitleSubtitleItemBinding(ConstraintLayout rootView, View dividerView,
      TextView subTitleView, TextView titleView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  public static TitleSubtitleItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dividerView;
      // dividerView is taken as a plain View, so any view class under this id is accepted without
      // a cast.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      TextView subTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast runs after all three lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child was found.
      return new TitleSubtitleItemBinding((ConstraintLayout) rootView, dividerView, subTitleView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
