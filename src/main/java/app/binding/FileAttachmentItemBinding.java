/*
 * Binds the item_file_attachment layout, a ConstraintLayout root with an image used as a remove
 * button and a title text. inflate creates the item detached, optionally attaches it to the
 * parent, and calls bind. bind finds the two children by id and throws naming the first one that
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the following layout {@code R.layout.item_file_attachment}.
 */
public final class FileAttachmentItemBinding {
    @NonNull private final ConstraintLayout root;

    /**
     * Found under the id buttonRemove, while titleText comes from textTitle.
     */
    @NonNull public final ImageView removeButton;
    @NonNull public final TextView titleText;

    private FileAttachmentItemBinding(@NonNull ConstraintLayout root,
                                      @NonNull ImageView removeButton, @NonNull TextView titleText) {
      this.root = root;
      this.removeButton = removeButton;
      this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
      return root;
    }

    @NonNull
    public static FileAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached so the parent only sets layout parameters. A true attachToParent needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.item_file_attachment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FileAttachmentItemBinding bind(@NonNull View rootView) {
      // Each failed lookup leaves the block with the id of the missing view.
      int id;
      // A failed lookup leaves this block with id still set. For example, a missing buttonRemove
      // is reported and textTitle is never looked up.
      missingId: {
        id = R.id.buttonRemove;
        ImageView removeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (removeButton == null) {
          break missingId;
        }

        id = R.id.textTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        return new FileAttachmentItemBinding((ConstraintLayout) rootView, removeButton, titleText);
      }
      // Converts the missing id into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
