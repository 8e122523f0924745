/*
 * Binds the ticket creation main header layout, R.layout.include_ticket_creation_main_header, to
 * its LinearLayout root and two text views. inflate builds the tree, and bind requires both
 * children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

public final class TicketCreationMainHeaderBinding {
  private final LinearLayout root;

  public final TextView textSubTitle;

  public final TextView textTitle;

  private TicketCreationMainHeaderBinding(LinearLayout root, TextView textSubTitle,
      TextView textTitle) {
    this.root = root;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * textSubTitle is checked before textTitle, so if both are missing the error names textSubTitle.
   * The root is cast to LinearLayout only after both are found.
   */
  public static TicketCreationMainHeaderBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.textSubTitle;
      TextView textSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textSubTitle);
      if (textSubTitle != null) {
        id = R.id.textTitle;
        TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.textTitle);
        if (textTitle != null) {
          return new TicketCreationMainHeaderBinding((LinearLayout) rootView, textSubTitle, textTitle);
        }
      }
      // Reached only when a lookup returned null; it exits to the error path.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TicketCreationMainHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the header's own root as the returned view. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_ticket_creation_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
