/*
 * Binds the controller_pos_list layout, a LinearLayout root under which bind finds an app bar, a
 * nested scroll view, a linear layout, a RecyclerView, a search input, a show-all button and a
 * toolbar. inflate creates the layout detached, attaches it on request and passes it to bind. bind
 * checks the seven children in a fixed order and throws at the first absent one, so a returned
 * holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;

public final class PosListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Found by the snake_case ID pos_list_container_scroll; the field name and the ID differ, so
   * renaming one does not rename the other.
   */
  @NonNull
  public final Tele2NestedScrollView posListContainerScroll;

  @NonNull
  public final LinearLayout posListLinearLayout;

  @NonNull
  public final RecyclerView recyclerPosList;

  @NonNull
  public final Tele2Input searchEditText;

  @NonNull
  public final LinearLayout showAllPosButton;

  /**
   * Resolved from an ID that is not named toolbar, in the last lookup of bind; a layout whose
   * toolbar carries another ID fails there.
   */
  @NonNull
  public final Tele2Toolbar toolbar;

  private PosListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Tele2NestedScrollView posListContainerScroll,
      @NonNull LinearLayout posListLinearLayout, @NonNull RecyclerView recyclerPosList,
      @NonNull Tele2Input searchEditText, @NonNull LinearLayout showAllPosButton,
      @NonNull Tele2Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.posListContainerScroll = posListContainerScroll;
    this.posListLinearLayout = posListLinearLayout;
    this.recyclerPosList = recyclerPosList;
    this.searchEditText = searchEditText;
    this.showAllPosButton = showAllPosButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controller_pos_list, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break lands on the error path after this block with id set to the failed lookup; only
    // the return leaves normally.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.pos_list_container_scroll;
      Tele2NestedScrollView posListContainerScroll = ViewBindings.findChildViewById(rootView, R.id.pos_list_container_scroll);
      if (posListContainerScroll == null) {
        break missingId;
      }

      id = R.id.posListLinearLayout;
      LinearLayout posListLinearLayout = ViewBindings.findChildViewById(rootView, R.id.posListLinearLayout);
      if (posListLinearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerPosList;
      RecyclerView recyclerPosList = ViewBindings.findChildViewById(rootView, R.id.recyclerPosList);
      if (recyclerPosList == null) {
        break missingId;
      }

      // The error message uses the resource name, so a missing search input is reported as
      // search_edit_text, not searchEditText.
      id = R.id.search_edit_text;
      Tele2Input searchEditText = ViewBindings.findChildViewById(rootView, R.id.search_edit_text);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.show_all_pos_button;
      LinearLayout showAllPosButton = ViewBindings.findChildViewById(rootView, R.id.show_all_pos_button);
      if (showAllPosButton == null) {
        break missingId;
      }

      id = R.id.tele2Toolbar;
      Tele2Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new PosListBinding((LinearLayout) rootView, appBarLayout, posListContainerScroll,
          posListLinearLayout, recyclerPosList, searchEditText, showAllPosButton, toolbar);
    }
    // Example: with appBarLayout, the scroll view, posListLinearLayout and recyclerPosList found
    // but the search input missing, id is R.id.search_edit_text and the message names
    // package:id/search_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
