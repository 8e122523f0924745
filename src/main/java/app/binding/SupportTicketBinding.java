/*
 * Binds the support ticket item layout, R.layout.item_support_ticket, to nine child references
 * under a ConstraintLayout root: a divider and eight text views. inflate builds the tree, attaches
 * it only when asked, and calls bind. bind finds each child by id in turn and either returns the
 * filled holder or throws NullPointerException naming the first child absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

public final class SupportTicketBinding {
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so any widget with the divider id is accepted without a cast.
   */
  public final View divider;

  public final TextView textComment;

  public final TextView textDate;

  public final TextView textNewMessage;

  public final TextView textNewMessageNoStatus;

  public final TextView textSerialNo;

  public final TextView textSource;

  public final TextView textStatus;

  public final TextView textTitle;

  private SupportTicketBinding(ConstraintLayout root, View divider, TextView textComment,
      TextView textDate, TextView textNewMessage, TextView textNewMessageNoStatus,
      TextView textSerialNo, TextView textSource, TextView textStatus, TextView textTitle) {
    this.root = root;
    this.divider = divider;
    this.textComment = textComment;
    this.textDate = textDate;
    this.textNewMessage = textNewMessage;
    this.textNewMessageNoStatus = textNewMessageNoStatus;
    this.textSerialNo = textSerialNo;
    this.textSource = textSource;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The nine required children are looked up in this order: divider, textComment, textDate,
   * textNewMessage, textNewMessageNoStatus, textSerialNo, textSource, textStatus, textTitle. The
   * first null ends the chain. For example, if the layout lacks textNewMessageNoStatus, the four
   * earlier lookups succeed, its lookup fails, and the error names it; later views are not
   * checked.
   */
  public static SupportTicketBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.divider;
      // There is no cast here, unlike the other lookups, because the field is declared as View.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider != null) {
        id = R.id.textComment;
        TextView textComment = (TextView) ViewBindings.findChildViewById(rootView, R.id.textComment);
        if (textComment != null) {
          id = R.id.textDate;
          TextView textDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.textDate);
          if (textDate != null) {
            id = R.id.textNewMessage;
            TextView textNewMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.textNewMessage);
            if (textNewMessage != null) {
              id = R.id.textNewMessageNoStatus;
              TextView textNewMessageNoStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.textNewMessageNoStatus);
              if (textNewMessageNoStatus != null) {
                id = R.id.textSerialNo;
                TextView textSerialNo = (TextView) ViewBindings.findChildViewById(rootView, R.id.textSerialNo);
                if (textSerialNo != null) {
                  id = R.id.textSource;
                  TextView textSource = (TextView) ViewBindings.findChildViewById(rootView, R.id.textSource);
                  if (textSource != null) {
                    id = R.id.textStatus;
                    TextView textStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.textStatus);
                    if (textStatus != null) {
                      id = R.id.textTitle;
                      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTitle);
                      if (textTitle != null) {
                        // rootView must be a ConstraintLayout; the cast happens only after all
                        // nine lookups pass.
                        return new SupportTicketBinding((ConstraintLayout) rootView, divider, textComment, textDate, textNewMessage, textNewMessageNoStatus, textSerialNo, textSource, textStatus, textTitle);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SupportTicketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item's own root, which bind expects.
    // addView below attaches it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_support_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
