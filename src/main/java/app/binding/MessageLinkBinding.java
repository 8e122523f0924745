/*
 * Binds a message-link row. bind finds two images and a label under the given root, tracking the
 * id of the lookup in progress, and throws a NullPointerException naming the first one missing.
 * Otherwise it returns an instance whose getRoot is the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class MessageLinkBinding {
   public final ImageView imageMail;
   public final ImageView imageNext;
   public final TextView messageLabel;
   private final ConstraintLayout rootView;

   private MessageLinkBinding(ConstraintLayout rootView, ImageView imageMail, ImageView imageNext, TextView messageLabel) {
      this.rootView = rootView;
      this.imageMail = imageMail;
      this.imageNext = imageNext;
      this.messageLabel = messageLabel;
   }

   public static MessageLinkBinding bind(View view) {
      // If imageMail is found but imageNext is not, missingId is R.id.imageNext at the throw, and
      // textMessageLabel is never looked up.
      int missingId = R.id.imageMail;
      ImageView imageMail = (ImageView)ViewBindings.findChildViewById(view, R.id.imageMail);
      if(imageMail != null) {
         missingId = R.id.imageNext;
         ImageView imageNext = (ImageView)ViewBindings.findChildViewById(view, R.id.imageNext);
         if(imageNext != null) {
            missingId = R.id.textMessageLabel;
            TextView messageLabel = (TextView)ViewBindings.findChildViewById(view, R.id.textMessageLabel);
            if(messageLabel != null) {
               // The root is cast only after all three children are found; a non-ConstraintLayout
               // root throws ClassCastException here.
               return new MessageLinkBinding((ConstraintLayout)view, imageMail, imageNext, messageLabel);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
