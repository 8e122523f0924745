/*
 * Binds an already inflated switch row: a ConstraintLayout root holding a click area, an info
 * icon, title and subtitle text views and a switch. bind, the only factory, finds the five
 * children in order and either returns a holder with each set or throws at the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

public final class SwitchItemBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup; this holder gives it no
   * widget behaviour.
   */
  @NonNull
  public final View customSwitchClick;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final Tele2TextView subTitleView;

  /**
   * The framework android.widget.Switch, so the layout must use that class or a subclass for the
   * lookup's cast to succeed.
   */
  @NonNull
  public final Switch switchView;

  @NonNull
  public final Tele2TextView titleView;

  private SwitchItemBinding2(@NonNull ConstraintLayout rootView, @NonNull View customSwitchClick,
      @NonNull ImageView infoIcon, @NonNull Tele2TextView subTitleView, @NonNull Switch switchView,
      @NonNull Tele2TextView titleView) {
    this.rootView = rootView;
    this.customSwitchClick = customSwitchClick;
    this.infoIcon = infoIcon;
    this.subTitleView = subTitleView;
    this.switchView = switchView;
    this.titleView = titleView;
  }

  @NonNull
  public static SwitchItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id tracks the lookup in progress; a break ends the block and sends that ID to the error path
    // below.
    missingId: {
      id = R.id.customSwitchClick;
      View customSwitchClick = ViewBindings.findChildViewById(rootView, R.id.customSwitchClick);
      if (customSwitchClick == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, R.id.infoIcon);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      Tele2TextView subTitleView = ViewBindings.findChildViewById(rootView, R.id.subTitleView);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, R.id.switchView);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleView;
      Tele2TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      return new SwitchItemBinding2((ConstraintLayout) rootView, customSwitchClick, infoIcon,
          subTitleView, switchView, titleView);
    }
    // Example: if only switchView is absent, three lookups succeed first, id is R.id.switchView,
    // and the message ends with package:id/switchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
