/*
 * Binds the controller_phone_repair layout: a LinearLayout root with a toolbar, a search input and
 * its layout, two buttons, an image, a text view, and a followed-repairs container with its list.
 * inflate creates the layout detached, optionally attaches it, then calls bind. bind looks up nine
 * children by id in a fixed order, takes contentRoot from the root itself partway through, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the following layout {@code R.layout.controller_phone_repair}.
 */
public final class PrisaTraBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final Tele2Button buttonNearestPos;
    @NonNull public final Tele2Button buttonScanBarcode;
    @NonNull public final LinearLayout followedRepairsContainer;
    /**
     * The same LinearLayout as root, assigned from rootView in bind without a lookup.
     */
    @NonNull public final LinearLayout contentRoot;
    /**
     * Comes from imageView6. The toolbar and searchInput are also looked up under ids that differ
     * from their field names, and searchInput comes from textEditSearch.
     */
    @NonNull public final ImageView image;
    @NonNull public final RecyclerEmptyView followedRepairsList;
    @NonNull public final Tele2Toolbar toolbar;
    @NonNull public final Tele2Input searchInput;
    @NonNull public final Tele2TextInputLayout searchInputLayout;
    @NonNull public final TextView textView2;

    /**
     * buttonNearestPos and buttonScanBarcode share a type, as do followedRepairsContainer and
     * contentRoot, so two swapped arguments in the call from bind would still compile.
     */
    private PrisaTraBinding(@NonNull LinearLayout root,
                               @NonNull Tele2Button buttonNearestPos,
                               @NonNull Tele2Button buttonScanBarcode,
                               @NonNull LinearLayout followedRepairsContainer,
                               @NonNull LinearLayout contentRoot, @NonNull ImageView image,
                               @NonNull RecyclerEmptyView followedRepairsList,
                               @NonNull Tele2Toolbar toolbar, @NonNull Tele2Input searchInput,
                               @NonNull Tele2TextInputLayout searchInputLayout,
                               @NonNull TextView textView2) {
      this.root = root;
      this.buttonNearestPos = buttonNearestPos;
      this.buttonScanBarcode = buttonScanBarcode;
      this.followedRepairsContainer = followedRepairsContainer;
      this.contentRoot = contentRoot;
      this.image = image;
      this.followedRepairsList = followedRepairsList;
      this.toolbar = toolbar;
      this.searchInput = searchInput;
      this.searchInputLayout = searchInputLayout;
      this.textView2 = textView2;
    }

    @NonNull
    public LinearLayout getRoot() {
      return root;
    }

    @NonNull
    public static PrisaTraBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached so the parent only supplies layout parameters. A true attachToParent
      // needs a non-null parent, because addView is called on it.
      View root = inflater.inflate(R.layout.controller_phone_repair, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static PrisaTraBinding bind(@NonNull View rootView) {
      // Each failed lookup leaves the block with the id of the missing view.
      int id;
      // A failed lookup breaks out with id still set, so the message names that view and the later
      // lookups are skipped.
      missingId: {
        id = R.id.button_nearest_pos;
        Tele2Button buttonNearestPos = (Tele2Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonNearestPos == null) {
          break missingId;
        }

        id = R.id.button_scan_barcode;
        Tele2Button buttonScanBarcode = (Tele2Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonScanBarcode == null) {
          break missingId;
        }

        id = R.id.containerFollowedRepairs;
        LinearLayout followedRepairsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (followedRepairsContainer == null) {
          break missingId;
        }

        // Needs no null check because it is rootView itself. Because the cast sits here, a root
        // that is not a LinearLayout throws ClassCastException after the first three lookups and
        // before imageView6 is checked.
        LinearLayout contentRoot = (LinearLayout) rootView;

        id = R.id.imageView6;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
          break missingId;
        }

        id = R.id.recyclerFollowedRepairs;
        RecyclerEmptyView followedRepairsList = (RecyclerEmptyView) ViewBindings.findChildViewById(rootView, id);
        if (followedRepairsList == null) {
          break missingId;
        }

        id = R.id.tele2Toolbar2;
        Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.textEditSearch;
        Tele2Input searchInput = (Tele2Input) ViewBindings.findChildViewById(rootView, id);
        if (searchInput == null) {
          break missingId;
        }

        id = R.id.textInputLayout;
        Tele2TextInputLayout searchInputLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, id);
        if (searchInputLayout == null) {
          break missingId;
        }

        id = R.id.textView2;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView2 == null) {
          break missingId;
        }

        return new PrisaTraBinding((LinearLayout) rootView, buttonNearestPos, buttonScanBarcode,
            followedRepairsContainer, contentRoot, image, followedRepairsList, toolbar, searchInput,
            searchInputLayout, textView2);
      }
      // getResourceName supplies the readable name of the missing id for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
