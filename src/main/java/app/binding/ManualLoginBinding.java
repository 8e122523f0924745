/*
 * Binds the manual login layout, R.layout.view_manual_login, to sixteen typed references under a
 * FrameLayout root. These cover the username and password inputs with their layouts, the
 * remember-me checkbox and label, the login, forgot-password and register controls, a loading
 * view, the toolbar, the top notification, a scroll view and the wrapper layouts. inflate builds
 * the tree and calls bind, which checks the children one at a time and throws a
 * NullPointerException naming the first one it cannot find. Once built, the holder's root and all
 * sixteen fields are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.auth.loading.LoadingView;
import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.TopNotification;

public final class ManualLoginBinding {
  /**
   * Exposed only through getRoot; bind fills it with rootView cast to FrameLayout.
   */
  private final FrameLayout root;

  public final MaterialCheckBox checkBoxRememberMe;

  public final LinearLayout footer;

  /**
   * A LinearLayout bound from the input_user_name id, kept separate from usernameInput and
   * usernameInputLayout.
   */
  public final LinearLayout inputUserName;

  public final LoadingView loadingView;

  public final LinearLayout loginItemsWrapper;

  public final Tele2Button manualLoginButton;

  public final Tele2TextView manualLoginForgetPassword;

  public final Tele2TextView manualLoginRegister;

  public final Tele2Input passwordInput;

  public final Tele2TextInputLayout passwordInputLayout;

  public final Tele2TextView rememberMeLabel;

  public final Tele2NestedScrollView scrollView;

  public final Tele2Toolbar toolbar;

  public final TopNotification topNotification;

  public final Tele2Input usernameInput;

  public final Tele2TextInputLayout usernameInputLayout;

  private ManualLoginBinding(FrameLayout root, MaterialCheckBox checkBoxRememberMe,
      LinearLayout footer, LinearLayout inputUserName, LoadingView loadingView,
      LinearLayout loginItemsWrapper, Tele2Button manualLoginButton,
      Tele2TextView manualLoginForgetPassword, Tele2TextView manualLoginRegister,
      Tele2Input passwordInput, Tele2TextInputLayout passwordInputLayout,
      Tele2TextView rememberMeLabel, Tele2NestedScrollView scrollView, Tele2Toolbar toolbar,
      TopNotification topNotification, Tele2Input usernameInput,
      Tele2TextInputLayout usernameInputLayout) {
    this.root = root;
    this.checkBoxRememberMe = checkBoxRememberMe;
    this.footer = footer;
    this.inputUserName = inputUserName;
    this.loadingView = loadingView;
    this.loginItemsWrapper = loginItemsWrapper;
    this.manualLoginButton = manualLoginButton;
    this.manualLoginForgetPassword = manualLoginForgetPassword;
    this.manualLoginRegister = manualLoginRegister;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.rememberMeLabel = rememberMeLabel;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.topNotification = topNotification;
    this.usernameInput = usernameInput;
    this.usernameInputLayout = usernameInputLayout;
  }

  public FrameLayout getRoot() {
    return root;
  }

  /**
   * All sixteen children are required; none is optional, so a layout lacking any one of them
   * cannot be bound. The order of the nested ifs decides which id the error reports when several
   * are missing. For example, with both footer and toolbar absent, the chain stops at footer, the
   * second lookup, and the message names footer only.
   */
  public static ManualLoginBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.checkBoxRememberMe;
      MaterialCheckBox checkBoxRememberMe = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.checkBoxRememberMe);
      if (checkBoxRememberMe != null) {
        id = R.id.footer;
        LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.footer);
        if (footer != null) {
          id = R.id.input_user_name;
          LinearLayout inputUserName = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.input_user_name);
          if (inputUserName != null) {
            id = R.id.loading_view;
            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, R.id.loading_view);
            if (loadingView != null) {
              id = R.id.loginItemsWrapper;
              LinearLayout loginItemsWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loginItemsWrapper);
              if (loginItemsWrapper != null) {
                id = R.id.manual_login_button;
                Tele2Button manualLoginButton = (Tele2Button) ViewBindings.findChildViewById(rootView, R.id.manual_login_button);
                if (manualLoginButton != null) {
                  id = R.id.manual_login_forget_password;
                  Tele2TextView manualLoginForgetPassword = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.manual_login_forget_password);
                  if (manualLoginForgetPassword != null) {
                    id = R.id.manual_login_register;
                    Tele2TextView manualLoginRegister = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.manual_login_register);
                    if (manualLoginRegister != null) {
                      id = R.id.passwordInput;
                      Tele2Input passwordInput = (Tele2Input) ViewBindings.findChildViewById(rootView, R.id.passwordInput);
                      if (passwordInput != null) {
                        id = R.id.passwordInputLayout;
                        Tele2TextInputLayout passwordInputLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.passwordInputLayout);
                        if (passwordInputLayout != null) {
                          id = R.id.remember_me_label;
                          Tele2TextView rememberMeLabel = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.remember_me_label);
                          if (rememberMeLabel != null) {
                            id = R.id.scrollView;
                            Tele2NestedScrollView scrollView = (Tele2NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                            if (scrollView != null) {
                              id = R.id.toolbar;
                              Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                              if (toolbar != null) {
                                // This lookup uses the snake_case top_notification id, while the
                                // insurance list binding finds its notification by
                                // topNotification.
                                id = R.id.top_notification;
                                TopNotification topNotification = (TopNotification) ViewBindings.findChildViewById(rootView, R.id.top_notification);
                                if (topNotification != null) {
                                  id = R.id.usernameInput;
                                  Tele2Input usernameInput = (Tele2Input) ViewBindings.findChildViewById(rootView, R.id.usernameInput);
                                  if (usernameInput != null) {
                                    id = R.id.usernameInputLayout;
                                    Tele2TextInputLayout usernameInputLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.usernameInputLayout);
                                    if (usernameInputLayout != null) {
                                      // The root is cast only here, after all sixteen lookups
                                      // succeed. A root that is not a FrameLayout therefore fails
                                      // with ClassCastException rather than the missing-view
                                      // error.
                                      return new ManualLoginBinding((FrameLayout) rootView, checkBoxRememberMe, footer, inputUserName, loadingView, loginItemsWrapper, manualLoginButton, manualLoginForgetPassword, manualLoginRegister, passwordInput, passwordInputLayout, rememberMeLabel, scrollView, toolbar, topNotification, usernameInput, usernameInputLayout);
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Falls out of the labeled block to the throw; the return above is the only other exit.
      break missingId;
    }
    // Builds the message from the last attempted id. When only the final lookup fails, the name
    // ends in usernameInputLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ManualLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which bind
    // needs, and attaching is done afterwards. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_manual_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child raises its exception with the view already
    // added to parent.
    return bind(root);
  }
}
