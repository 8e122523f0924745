/*
 * Binds a LinearLayout screen with an app bar, a toolbar and a RecyclerView. It is created either
 * through inflate from R.layout.controller_ticket_creation_main or through bind on an existing
 * view. bind checks three children and returns a binding whose getRoot is that same view cast to
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;

import androidx.viewbinding.ViewBindings;

public final class TicketCreationMainBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appBarLayout;

  public final RecyclerView recycler;

  public final Tele2Toolbar tele2Toolbar;

  private TicketCreationMainBinding(LinearLayout rootView,
      AppBarLayout appBarLayout, RecyclerView recycler,
      Tele2Toolbar tele2Toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recycler = recycler;
    this.tele2Toolbar = tele2Toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed only for layout params. Attachment happens through addView afterwards, and
   * bind runs after that, so a failed bind can leave the root already added to parent.
   */
  public static TicketCreationMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_ticket_creation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketCreationMainBinding bind(View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar tele2Toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tele2Toolbar == null) {
        break missingId;
      }

      // The root cast happens here, after all three lookups; a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view exception.
      return new TicketCreationMainBinding((LinearLayout) rootView, appBarLayout, recycler,
          tele2Toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
