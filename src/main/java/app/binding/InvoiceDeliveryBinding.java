/*
 * Binds the invoice delivery layout, R.layout.controller_invoice_delivery, to typed references.
 * inflate turns it into a view tree and passes it to bind, which finds eight required children by
 * id and builds the holder only when all of them exist. The one-argument inflate is a shortcut
 * with no parent and no attaching. A missing child ends binding with a NullPointerException
 * carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;

public final class InvoiceDeliveryBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBarLayout;

  public final Button buttonChange;

  public final ImageView imageDeliveryType;

  public final Tele2Toolbar tele2Toolbar;

  public final TextView textExplanation;

  public final TextView textReceiveLocation;

  public final TextView textReceiveType;

  public final TextView textServiceFee;

  private InvoiceDeliveryBinding(ConstraintLayout root, AppBarLayout appBarLayout,
      Button buttonChange, ImageView imageDeliveryType, Tele2Toolbar tele2Toolbar,
      TextView textExplanation, TextView textReceiveLocation, TextView textReceiveType,
      TextView textServiceFee) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.buttonChange = buttonChange;
    this.imageDeliveryType = imageDeliveryType;
    this.tele2Toolbar = tele2Toolbar;
    this.textExplanation = textExplanation;
    this.textReceiveLocation = textReceiveLocation;
    this.textReceiveType = textReceiveType;
    this.textServiceFee = textServiceFee;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException.
   * The eight lookups run in declaration order, and each sets id before searching. For example, if
   * only textServiceFee is absent, all seven earlier checks pass and the message names
   * textServiceFee.
   */
  public static InvoiceDeliveryBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout != null) {
        id = R.id.buttonChange;
        Button buttonChange = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonChange);
        if (buttonChange != null) {
          id = R.id.imageDeliveryType;
          ImageView imageDeliveryType = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageDeliveryType);
          if (imageDeliveryType != null) {
            id = R.id.tele2Toolbar;
            Tele2Toolbar tele2Toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
            if (tele2Toolbar != null) {
              id = R.id.textExplanation;
              TextView textExplanation = (TextView) ViewBindings.findChildViewById(rootView, R.id.textExplanation);
              if (textExplanation != null) {
                id = R.id.textReceiveLocation;
                TextView textReceiveLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.textReceiveLocation);
                if (textReceiveLocation != null) {
                  id = R.id.textReceiveType;
                  TextView textReceiveType = (TextView) ViewBindings.findChildViewById(rootView, R.id.textReceiveType);
                  if (textReceiveType != null) {
                    id = R.id.textServiceFee;
                    TextView textServiceFee = (TextView) ViewBindings.findChildViewById(rootView, R.id.textServiceFee);
                    if (textServiceFee != null) {
                      return new InvoiceDeliveryBinding((ConstraintLayout) rootView, appBarLayout, buttonChange, imageDeliveryType, tele2Toolbar, textExplanation, textReceiveLocation, textReceiveType, textServiceFee);
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only after a failed null check; leaving the labeled block skips the return and
      // falls through to the error path.
      break missingId;
    }
    // getResourceName turns the last attempted id into its full resource name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InvoiceDeliveryBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and false keeps the
    // addView branch from touching the null parent.
    return inflate(inflater, null, false);
  }

  public static InvoiceDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView by hand means the inflated root is returned, not
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.controller_invoice_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
