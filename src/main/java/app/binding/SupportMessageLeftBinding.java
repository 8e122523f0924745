/*
 * Wraps a support message list item, a ConstraintLayout root with an inner content container and
 * title, subtitle, new-message and detail texts, in a typed holder. bind takes container from the
 * root and finds the rest by id in order. It throws naming the first id not found, and inflate
 * creates the tree and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

import androidx.viewbinding.ViewBindings;

public final class SupportMessageLeftBinding {
  private final ConstraintLayout rootView;

  /**
   * container is the same ConstraintLayout as the root, so it differs from contentContainer, which
   * is a child found by id.
   */
  public final ConstraintLayout container;

  public final ConstraintLayout contentContainer;

  public final Tele2TextView textDetails;

  public final TextView newMessage;

  public final TextView subtitle;

  public final TextView title;

  private SupportMessageLeftBinding(ConstraintLayout rootView,
      ConstraintLayout container, ConstraintLayout contentContainer,
      Tele2TextView textDetails, TextView newMessage, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer = contentContainer;
    this.textDetails = textDetails;
    this.newMessage = newMessage;
    this.subtitle = subtitle;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent receives the root through addView and must therefore be
   * non-null.
   */
  public static SupportMessageLeftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_support_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SupportMessageLeftBinding bind(View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails
      // immediately.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = R.id.containerContent;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.containerContent);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.textDetails;
      Tele2TextView textDetails = (Tele2TextView) ViewBindings.findChildViewById(rootView, R.id.textDetails);
      if (textDetails == null) {
        break missingId;
      }

      // newMessage, subtitle and title are plain TextViews while textDetails uses the custom text
      // view type. Each cast must match the class declared in the layout.
      id = R.id.textNewMessage;
      TextView newMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.textNewMessage);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textSubtitle);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (title == null) {
        break missingId;
      }

      // The last three parameters are all TextViews, so their order must stay newMessage,
      // subtitle, title, or the fields would silently hold the wrong views.
      return new SupportMessageLeftBinding((ConstraintLayout) rootView, container, contentContainer,
          textDetails, newMessage, subtitle, title);
    }
    // id names the lookup that broke the block. For example, if only textSubtitle is absent, the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
