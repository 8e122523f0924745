/*
 * Binds the view_change_password layout, whose root is a LinearLayout, to typed fields for its
 * toolbar, top notification, three password inputs with their input layouts, footer caption, and
 * cancel and send buttons. inflate creates the layout detached, optionally adds it to the parent,
 * then calls bind; bind can also be called alone on an inflated view. bind resolves twelve
 * children by id in sequence and throws a NullPointerException naming the first id not found, so
 * every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;
import lv.tele2.app.ui.widget.Tele2TextView;
import lv.tele2.app.ui.widget.TopNotification;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the following layout {@code R.layout.view_change_password}.
 */
public final class ChangePasswordBinding {
    /**
     * root and contentRoot point to the same LinearLayout, because bind takes both from rootView
     * itself rather than from a child lookup.
     */
    @NonNull private final LinearLayout root;

    @NonNull public final LinearLayout contentRoot;
    @NonNull public final Tele2TextView footerCaption;
    /**
     * Filled from the id linearLayout2, so the field name and the layout id differ.
     */
    @NonNull public final LinearLayout formContainer;
    /**
     * Each input and its enclosing input layout are separate fields with separate ids, and bind
     * succeeds only when both are present.
     */
    @NonNull public final Tele2Input oldPasswordInput;
    @NonNull public final Tele2TextInputLayout oldPasswordInputLayout;
    @NonNull public final Tele2Input passwordConfirmInput;
    @NonNull public final Tele2TextInputLayout passwordConfirmInputLayout;
    @NonNull public final Tele2Input passwordInput;
    @NonNull public final Tele2TextInputLayout passwordInputLayout;
    @NonNull public final Tele2Button cancelButton;
    @NonNull public final Tele2Button sendButton;
    @NonNull public final Tele2Toolbar toolbar;
    @NonNull public final TopNotification topNotification;

    /**
     * Parameters come in a different order from the field declarations, with cancelButton second.
     * The call in bind must follow this order, and since many parameters share a type, the
     * compiler would not catch two swapped arguments.
     */
    private ChangePasswordBinding(@NonNull LinearLayout root, @NonNull Tele2Button cancelButton, @NonNull LinearLayout contentRoot,
                                  @NonNull Tele2TextView footerCaption,
                                  @NonNull LinearLayout formContainer,
                                  @NonNull Tele2Input oldPasswordInput,
                                  @NonNull Tele2TextInputLayout oldPasswordInputLayout,
                                  @NonNull Tele2Input passwordConfirmInput,
                                  @NonNull Tele2TextInputLayout passwordConfirmInputLayout,
                                  @NonNull Tele2Input passwordInput,
                                  @NonNull Tele2TextInputLayout passwordInputLayout,
                                  @NonNull Tele2Button sendButton, @NonNull Tele2Toolbar toolbar,
                                  @NonNull TopNotification topNotification) {
      this.root = root;
      this.cancelButton = cancelButton;
      this.contentRoot = contentRoot;
      this.footerCaption = footerCaption;
      this.formContainer = formContainer;
      this.oldPasswordInput = oldPasswordInput;
      this.oldPasswordInputLayout = oldPasswordInputLayout;
      this.passwordConfirmInput = passwordConfirmInput;
      this.passwordConfirmInputLayout = passwordConfirmInputLayout;
      this.passwordInput = passwordInput;
      this.passwordInputLayout = passwordInputLayout;
      this.sendButton = sendButton;
      this.toolbar = toolbar;
      this.topNotification = topNotification;
    }

    @NonNull
    public LinearLayout getRoot() {
      return root;
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached so the parent only provides layout parameters. With attachToParent true,
      // the parent must be non-null because addView is called on it.
      View root = inflater.inflate(R.layout.view_change_password, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ChangePasswordBinding bind(@NonNull View rootView) {
      // Each failed lookup leaves the block with the id of the missing view.
      int id;
      // The labelled block lets each failed lookup jump to the error code with id still set to the
      // missing view's id.
      missingId: {
        // Taken before any lookup and without a null check, since it is the root itself. The cast
        // throws ClassCastException right away if the root is not a LinearLayout.
        LinearLayout contentRoot = (LinearLayout) rootView;

        // Lookups run in this order, so when several views are missing only the first is reported;
        // if both cancelButton and sendButton are absent, the message names cancelButton.
        id = R.id.cancelButton;
        Tele2Button cancelButton = (Tele2Button) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
          break missingId;
        }

        id = R.id.footer_caption;
        Tele2TextView footerCaption = (Tele2TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerCaption == null) {
          break missingId;
        }

        id = R.id.linearLayout2;
        LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (formContainer == null) {
          break missingId;
        }

        id = R.id.oldPasswordInput;
        Tele2Input oldPasswordInput = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
        if (oldPasswordInput == null) {
          break missingId;
        }

        id = R.id.oldPasswordInputLayout;
        Tele2TextInputLayout oldPasswordInputLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (oldPasswordInputLayout == null) {
          break missingId;
        }

        id = R.id.passwordConfirmInput;
        Tele2Input passwordConfirmInput = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
        if (passwordConfirmInput == null) {
          break missingId;
        }

        id = R.id.passwordConfirmInputLayout;
        Tele2TextInputLayout passwordConfirmInputLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (passwordConfirmInputLayout == null) {
          break missingId;
        }

        id = R.id.passwordInput;
        Tele2Input passwordInput = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
          break missingId;
        }

        id = R.id.passwordInputLayout;
        Tele2TextInputLayout passwordInputLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (passwordInputLayout == null) {
          break missingId;
        }

        id = R.id.sendButton;
        Tele2Button sendButton = (Tele2Button) ViewBindings.findChildViewById(rootView, id);
        if (sendButton == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.top_notification;
        TopNotification topNotification = (TopNotification) ViewBindings.findChildViewById(rootView, id);
        if (topNotification == null) {
          break missingId;
        }

        return new ChangePasswordBinding((LinearLayout) rootView, cancelButton, contentRoot, footerCaption,
            formContainer, oldPasswordInput, oldPasswordInputLayout, passwordConfirmInput,
            passwordConfirmInputLayout, passwordInput, passwordInputLayout, sendButton, toolbar,
            topNotification);
      }
      // The numeric id is turned into its resource name so the exception message can be read.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
