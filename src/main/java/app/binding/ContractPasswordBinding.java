/*
 * Gathers the contract-password block from an inflated view whose root is a LinearLayout: a button
 * layout, a container layout, an expand image and two text views. bind resolves the five children
 * in a fixed order, stops at the first one not found and throws a NullPointerException naming it.
 * The root is kept twice, as the private rootView and the public rootLayout, and both refer to the
 * same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

public final class ContractPasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContractPassword;

  /**
   * Not found by ID: bind fills it with the root view itself, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout containerContractPassword;

  @NonNull
  public final ImageView imageContractPasswordExpand;

  @NonNull
  public final Tele2TextView textContractPassword;

  @NonNull
  public final Tele2TextView textLabelContractPassword;

  private ContractPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContractPassword, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout containerContractPassword,
      @NonNull ImageView imageContractPasswordExpand,
      @NonNull Tele2TextView textContractPassword,
      @NonNull Tele2TextView textLabelContractPassword) {
    this.rootView = rootView;
    this.buttonContractPassword = buttonContractPassword;
    this.rootLayout = rootLayout;
    this.containerContractPassword = containerContractPassword;
    this.imageContractPasswordExpand = imageContractPasswordExpand;
    this.textContractPassword = textContractPassword;
    this.textLabelContractPassword = textLabelContractPassword;
  }

  @NonNull
  public static ContractPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.buttonContractPassword;
      // findChildViewById searches beneath rootView and returns the match typed to this variable;
      // a view with this ID but another class fails with ClassCastException.
      LinearLayout buttonContractPassword = ViewBindings.findChildViewById(rootView, R.id.buttonContractPassword);
      if (buttonContractPassword == null) {
        break missingId;
      }

      // No ID is involved, so id is left as it was; if the root is not a LinearLayout the cast
      // throws ClassCastException and the missing-view message is never built.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.containerContractPassword;
      LinearLayout containerContractPassword = ViewBindings.findChildViewById(rootView, R.id.containerContractPassword);
      if (containerContractPassword == null) {
        break missingId;
      }

      id = R.id.imageContractPasswordExpand;
      ImageView imageContractPasswordExpand = ViewBindings.findChildViewById(rootView, R.id.imageContractPasswordExpand);
      if (imageContractPasswordExpand == null) {
        break missingId;
      }

      id = R.id.textContractPassword;
      Tele2TextView textContractPassword = ViewBindings.findChildViewById(rootView, R.id.textContractPassword);
      if (textContractPassword == null) {
        break missingId;
      }

      id = R.id.textLabelContractPassword;
      Tele2TextView textLabelContractPassword = ViewBindings.findChildViewById(rootView, R.id.textLabelContractPassword);
      if (textLabelContractPassword == null) {
        break missingId;
      }

      return new ContractPasswordBinding((LinearLayout) rootView, buttonContractPassword,
          rootLayout, containerContractPassword, imageContractPasswordExpand,
          textContractPassword, textLabelContractPassword);
    }
    // Example: if textContractPassword is absent, the three lookups before it succeed, the break
    // leaves id as R.id.textContractPassword, and the message ends with that entry's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
