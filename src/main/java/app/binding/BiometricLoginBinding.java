/*
 * Holds typed references to ten child views of the biometric login layout, which include several
 * custom widget types, and to its ConstraintLayout root. inflate builds the layout and hands the
 * root to bind, which looks up each child by id. bind returns a holder through the private
 * constructor only when every child is present, and otherwise throws naming the missing id. There
 * is no parent-less inflate overload, so callers always pass a parent argument, which may be null
 * when attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.auth.loading.LoadingView;
import lv.tele2.app.ui.widget.LanguageSelector;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.TopNotification;
import androidx.viewbinding.ViewBindings;

public final class BiometricLoginBinding {
  /**
   * The same object that was given to bind, cast to ConstraintLayout; callers reach it only
   * through getRoot.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout body;

  public final ImageView fingerprintIcon;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView itself.
   */
  public final ConstraintLayout footer;

  public final ImageView footerLogo;

  public final Tele2TextView header;

  public final LanguageSelector languageSelector;

  public final LoadingView loadingView;

  public final Tele2TextView loginTypesButton;

  public final Tele2TextView registerButton;

  public final TopNotification topNotification;

  private BiometricLoginBinding(ConstraintLayout rootView, LinearLayout body,
      ImageView fingerprintIcon, ConstraintLayout footer,
      ImageView footerLogo, Tele2TextView header,
      LanguageSelector languageSelector, LoadingView loadingView,
      Tele2TextView loginTypesButton, Tele2TextView registerButton,
      TopNotification topNotification) {
    this.rootView = rootView;
    this.body = body;
    this.fingerprintIcon = fingerprintIcon;
    this.footer = footer;
    this.footerLogo = footerLogo;
    this.header = header;
    this.languageSelector = languageSelector;
    this.loadingView = loadingView;
    this.loginTypesButton = loginTypesButton;
    this.registerButton = registerButton;
    this.topNotification = topNotification;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches, so parent only shapes layout parameters; when attachToParent is
   * true parent must be non-null or addView throws NullPointerException.
   */
  public static BiometricLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BiometricLoginBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // On any null lookup, control breaks to the code after this block. id keeps the id of the
    // failed search because it is set before each lookup.
    missingId: {
      id = R.id.body;
      LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.fingerprintIcon;
      ImageView fingerprintIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // This id uses an underscore spelling, unlike its neighbours, so search the layout for
      // footer_logo rather than the field name. It is searched from the root, not from inside
      // footer.
      id = R.id.footer_logo;
      ImageView footerLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerLogo == null) {
        break missingId;
      }

      id = R.id.header;
      Tele2TextView header = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.languageSelector;
      // The result is cast to the custom selector type; a view of another type with this id throws
      // ClassCastException here rather than returning null.
      LanguageSelector languageSelector = (LanguageSelector) ViewBindings.findChildViewById(rootView, id);
      if (languageSelector == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loginTypesButton;
      Tele2TextView loginTypesButton = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTypesButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Tele2TextView registerButton = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.topNotification;
      TopNotification topNotification = (TopNotification) ViewBindings.findChildViewById(rootView, id);
      if (topNotification == null) {
        break missingId;
      }

      // Reached only after all ten children are found; the root cast fails with ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new BiometricLoginBinding((ConstraintLayout) rootView, body, fingerprintIcon, footer,
          footerLogo, header, languageSelector, loadingView, loginTypesButton, registerButton,
          topNotification);
    }
    // For example, if loadingView is the first child absent, id holds loadingView and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
