/*
 * Holds typed references to the date-time and description texts of one repair history list item
 * and to its LinearLayout root. inflate builds the item layout and passes its root to bind. bind
 * finds both texts by id and builds the holder only when both exist, throwing otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.npdconcept.android.tele2.postpaid.R;
import androidx.viewbinding.ViewBindings;

public final class RepairHistoryItemBinding {
  private final LinearLayout rootView;

  public final TextView dateTime;

  public final TextView description;

  private RepairHistoryItemBinding(LinearLayout rootView, TextView dateTime,
      TextView description) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.description = description;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RepairHistoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only provides layout parameters; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_repair_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RepairHistoryItemBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A null result from either lookup breaks here; id then holds the id that was not found.
    missingId: {
      id = R.id.textDateTime;
      TextView dateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Both texts were found; the cast requires the item root to be a LinearLayout, otherwise it
      // throws ClassCastException.
      return new RepairHistoryItemBinding((LinearLayout) rootView, dateTime, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
