/*
 * Binds a small ConstraintLayout panel holding a download button, an info image, and title and
 * description texts. Only bind exists, so the caller supplies an already inflated view; getRoot
 * returns that same view cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class InvoiceDownloadBinding {
  private final ConstraintLayout rootView;

  public final Button buttonDownload;

  public final ImageView imageInfo;

  public final TextView textDescription;

  public final TextView textTitle;

  private InvoiceDownloadBinding(ConstraintLayout rootView, Button buttonDownload,
      ImageView imageInfo, TextView textDescription, TextView textTitle) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.imageInfo = imageInfo;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order buttonDownload, imageInfo, textDescription, textTitle, and the first
   * null ends the block. A view lacking both texts therefore reports textDescription, never
   * textTitle.
   */
  public static InvoiceDownloadBinding bind(View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonDownload;
      Button buttonDownload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.imageInfo;
      ImageView imageInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children are found.
      return new InvoiceDownloadBinding((ConstraintLayout) rootView, buttonDownload, imageInfo,
          textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
