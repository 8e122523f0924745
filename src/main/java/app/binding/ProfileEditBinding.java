/*
 * Binds the profile edit layout: a ConstraintLayout root holding an expandable container, a frame,
 * an info button, a phone text, a save button and a user name input. Only bind is offered; it
 * takes a view that is already inflated and finds the six children by id in field order. It
 * returns a binding only when every child exists. The first missing child stops the search and
 * raises a NullPointerException with that id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2TextView;
import androidx.viewbinding.ViewBindings;

public final class ProfileEditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout expandableView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageButton infoButton;

  /**
   * Found through the phoneMsisdn id, not through an id that matches the field name.
   */
  @NonNull
  public final Tele2TextView phoneText;

  /**
   * Found through the profileSaveButton id.
   */
  @NonNull
  public final Tele2Button saveButton;

  /**
   * Found through the userName id.
   */
  @NonNull
  public final Tele2Input userNameInput;

  private ProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout expandableView, @NonNull FrameLayout frameLayout,
      @NonNull ImageButton infoButton, @NonNull Tele2TextView phoneText,
      @NonNull Tele2Button saveButton, @NonNull Tele2Input userNameInput) {
    this.rootView = rootView;
    this.expandableView = expandableView;
    this.frameLayout = frameLayout;
    this.infoButton = infoButton;
    this.phoneText = phoneText;
    this.saveButton = saveButton;
    this.userNameInput = userNameInput;
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A break from any lookup skips the constructor, and id then names the view that was not
    // found. For example, it holds R.id.infoButton when the expandable view and frame exist but
    // the info button does not.
    missingId: {
      id = R.id.expandableView;
      LinearLayout expandableView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.phoneMsisdn;
      Tele2TextView phoneText = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.profileSaveButton;
      Tele2Button saveButton = (Tele2Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.userName;
      Tele2Input userNameInput = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
      if (userNameInput == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children are found, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new ProfileEditBinding((ConstraintLayout) rootView, expandableView, frameLayout,
          infoButton, phoneText, saveButton, userNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
