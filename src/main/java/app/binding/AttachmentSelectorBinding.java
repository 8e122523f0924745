/*
 * Holds typed references to the attachment selector layout: a ConstraintLayout root with an attach
 * button, an info container, an image, a RecyclerView of attachments and a text view. Callers
 * either inflate the layout, optionally adding it to a parent, or bind a view tree that is already
 * inflated. Both paths end in bind, which looks up the five children by id in a fixed order and
 * returns a binding only when all of them are found. Otherwise bind throws a NullPointerException
 * that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class AttachmentSelectorBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts it to ConstraintLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button attachButton;

  @NonNull
  public final LinearLayout attachmentInfoLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView attachmentsRecycler;

  @NonNull
  public final TextView text;

  private AttachmentSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button attachButton, @NonNull LinearLayout attachmentInfoLayout,
      @NonNull ImageView image, @NonNull RecyclerView attachmentsRecycler,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.attachmentInfoLayout = attachmentInfoLayout;
    this.image = image;
    this.attachmentsRecycler = attachmentsRecycler;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated layout root rather than parent, and bind
    // needs that root; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.widget_tele2_attachment_selector, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentSelectorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // A break from any lookup skips the return below and lands on the throw, with id still holding
    // the id of the lookup that failed.
    missingId: {
      id = R.id.buttonAttach;
      Button attachButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.containerAttachmentInfo;
      LinearLayout attachmentInfoLayout =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentInfoLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recyclerAttachments;
      RecyclerView attachmentsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecycler == null) {
        break missingId;
      }

      // The text id is referenced through the app's R class. The lookup succeeds only if the
      // layout's text view has that id.
      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type shows up as
      // ClassCastException rather than as the missing-view error.
      return new AttachmentSelectorBinding((ConstraintLayout) rootView, attachButton,
          attachmentInfoLayout, image, attachmentsRecycler, text);
    }
    // For example, if the image view is absent, id stays R.id.image and the message ends with that
    // id's full resource name in package:id/image form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
