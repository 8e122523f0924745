/*
 * Binds the view_profile_numbers layout, whose root is a CoordinatorLayout that holds an app bar,
 * a toolbar, an info block, a nested scroll view and a number list. inflate creates the tree
 * detached, attaches it if asked, and calls bind. bind resolves the children by id and, if any is
 * absent, throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the profile numbers view layout.
 */
public final class ProfileNumbersBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * Holds the same CoordinatorLayout object as rootView; bind takes it from the root itself, not
   * from a child lookup.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final InfoBlockView infoBlock;

  public final Tele2NestedScrollView nestedScrollView;

  public final RecyclerEmptyView numberList;

  public final Tele2Toolbar tele2Toolbar;

  private ProfileNumbersBinding(final CoordinatorLayout rootView,
      final AppBarLayout appBarLayout,
      final CoordinatorLayout coordinatorLayout,
      final InfoBlockView infoBlock,
      final Tele2NestedScrollView nestedScrollView,
      final RecyclerEmptyView numberList,
      final Tele2Toolbar tele2Toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.infoBlock = infoBlock;
    this.nestedScrollView = nestedScrollView;
    this.numberList = numberList;
    this.tele2Toolbar = tele2Toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ProfileNumbersBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }
      // There is no lookup here: the root is cast directly. A root that is not a CoordinatorLayout
      // throws ClassCastException at this step, after appBarLayout was found but before the
      // remaining children are checked.
      final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
      id = R.id.infoBlock;
      final InfoBlockView infoBlock = ViewBindings.findChildViewById(rootView, R.id.infoBlock);
      if (infoBlock == null) {
        break missingId;
      }
      id = R.id.nestedScrollView;
      final Tele2NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }
      // The id is spelled number_list while the field is numberList; the id must stay in step with
      // the layout file.
      id = R.id.number_list;
      final RecyclerEmptyView numberList = ViewBindings.findChildViewById(rootView, R.id.number_list);
      if (numberList == null) {
        break missingId;
      }
      id = R.id.tele2Toolbar;
      final Tele2Toolbar tele2Toolbar = ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
      if (tele2Toolbar == null) {
        break missingId;
      }
      return new ProfileNumbersBinding((CoordinatorLayout) rootView, appBarLayout, coordinatorLayout, infoBlock, nestedScrollView, numberList, tele2Toolbar);
    }
    // Reached only through a break, with id holding the last id assigned. getResourceName converts
    // it to a package:type/name string for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileNumbersBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.view_profile_numbers, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
