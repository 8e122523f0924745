/*
 * Binds the support message item layout, R.layout.item_support_message_right, to a holder with the
 * root, a content container and three text views. bind looks up the four children in order and
 * throws NullPointerException naming the first one missing. inflate builds the tree and passes it
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

public final class SupportMessageRightBinding {
  private final ConstraintLayout root;

  /**
   * Refers to the same object as root, since bind passes one rootView to both.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout containerContent;

  public final Tele2TextView textDetails;

  public final TextView textSubtitle;

  public final TextView textTitle;

  private SupportMessageRightBinding(ConstraintLayout root, ConstraintLayout rootView,
      ConstraintLayout containerContent, Tele2TextView textDetails, TextView textSubtitle,
      TextView textTitle) {
    this.root = root;
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.textDetails = textDetails;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static SupportMessageRightBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked. Most other bind methods in this package
      // cast only at construction. The trailing underscore keeps this local apart from the
      // rootView parameter.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.containerContent;
      ConstraintLayout containerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.containerContent);
      if (containerContent != null) {
        id = R.id.textDetails;
        Tele2TextView textDetails = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.textDetails);
        if (textDetails != null) {
          id = R.id.textSubtitle;
          TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textSubtitle);
          if (textSubtitle != null) {
            id = R.id.textTitle;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTitle);
            if (textTitle != null) {
              // The root argument and rootView_ are the same view, so root and rootView end up
              // identical.
              return new SupportMessageRightBinding((ConstraintLayout) rootView, rootView_, containerContent, textDetails, textSubtitle, textTitle);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SupportMessageRightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_support_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
