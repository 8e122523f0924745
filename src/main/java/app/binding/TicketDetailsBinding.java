/*
 * Binds the ticket-details screen. inflate creates controller_ticket_details, and bind resolves
 * seventeen required lookups in order, one of them an included attachment-selector layout wrapped
 * in its own binding. The fields cover the header texts for ticket number, type, status and last
 * update, the message list, the reply input with its send button and loading animation, and the
 * toolbar. A missing id ends in a NullPointerException naming the first one not found. getRoot
 * returns the root as a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.RecyclerEmptyView;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;
import androidx.viewbinding.ViewBindings;

public final class TicketDetailsBinding {
   public final AppBarLayout appBar;
   /**
    * A nested binding built from the root found under includeAttachmentSelector.
    */
   public final AttachmentSelectorBinding attachmentSelector;
   public final Button buttonSendReply;
   public final LinearLayout containerContent;
   public final ConstraintLayout containerHeader;
   public final Tele2NestedScrollView containerScrollContent;
   /**
    * Filled from divider3 and kept as a plain View; no cast is applied, so any view class under
    * that id is accepted.
    */
   public final View divider;
   /**
    * The cast in bind requires the view under loaderSendingReply to be a Lottie
    * LottieAnimationView or a subclass.
    */
   public final LottieAnimationView loaderSendingReply;
   public final RecyclerEmptyView recyclerMessages;
   /**
    * The view passed to bind, cast to LinearLayout, and exposed through getRoot.
    */
   private final LinearLayout rootView;
   public final Tele2Toolbar toolbar;
   public final Tele2TextInputLayout textInputLayoutMessage;
   public final Tele2Input textInputMessage;
   public final TextView textLastUpdate;
   public final TextView textStatus;
   public final TextView textTicketNumber;
   public final TextView textTicketNumberLabel;
   public final TextView textTicketType;

   /**
    * The argument order differs from the field declaration order, with attachmentSelector passed
    * after divider. Five parameters are TextView, so a swapped argument would compile; keep the
    * call in bind matched to this order.
    */
   private TicketDetailsBinding(LinearLayout rootView, AppBarLayout appBar, Button buttonSendReply, LinearLayout containerContent, ConstraintLayout containerHeader, Tele2NestedScrollView containerScrollContent, View divider, AttachmentSelectorBinding attachmentSelector, LottieAnimationView loaderSendingReply, RecyclerEmptyView recyclerMessages, Tele2Toolbar toolbar, Tele2TextInputLayout textInputLayoutMessage, Tele2Input textInputMessage, TextView textLastUpdate, TextView textStatus, TextView textTicketNumber, TextView textTicketNumberLabel, TextView textTicketType) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.buttonSendReply = buttonSendReply;
      this.containerContent = containerContent;
      this.containerHeader = containerHeader;
      this.containerScrollContent = containerScrollContent;
      this.divider = divider;
      this.attachmentSelector = attachmentSelector;
      this.loaderSendingReply = loaderSendingReply;
      this.recyclerMessages = recyclerMessages;
      this.toolbar = toolbar;
      this.textInputLayoutMessage = textInputLayoutMessage;
      this.textInputMessage = textInputMessage;
      this.textLastUpdate = textLastUpdate;
      this.textStatus = textStatus;
      this.textTicketNumber = textTicketNumber;
      this.textTicketNumberLabel = textTicketNumberLabel;
      this.textTicketType = textTicketType;
   }

   /**
    * Each required view is found among the root's descendants with ViewBindings.findChildViewById
    * and checked for null before the next lookup. Only a full chain of hits reaches the
    * constructor; the first miss falls through to the throw.
    */
   public static TicketDetailsBinding bind(View view) {
      // Updated before every lookup. For example, with the header present but
      // containerScrollContent absent, missingId is R.id.containerScrollContent at the throw, and
      // divider3 and the later ids are never searched.
      int missingId = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(view, R.id.appBarLayout);
      if(appBar != null) {
         missingId = R.id.buttonSendReply;
         Button buttonSendReply = (Button)ViewBindings.findChildViewById(view, R.id.buttonSendReply);
         if(buttonSendReply != null) {
            missingId = R.id.containerContent;
            LinearLayout containerContent = (LinearLayout)ViewBindings.findChildViewById(view, R.id.containerContent);
            if(containerContent != null) {
               missingId = R.id.containerHeader;
               ConstraintLayout containerHeader = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.containerHeader);
               if(containerHeader != null) {
                  missingId = R.id.containerScrollContent;
                  Tele2NestedScrollView containerScrollContent = (Tele2NestedScrollView)ViewBindings.findChildViewById(view, R.id.containerScrollContent);
                  if(containerScrollContent != null) {
                     missingId = R.id.divider3;
                     // No cast here; the null check is the only requirement on divider3.
                     View divider = ViewBindings.findChildViewById(view, R.id.divider3);
                     if(divider != null) {
                        missingId = R.id.includeAttachmentSelector;
                        // The include root is found first as a plain view, then wrapped.
                        View attachmentSelectorView = ViewBindings.findChildViewById(view, R.id.includeAttachmentSelector);
                        if(attachmentSelectorView != null) {
                           // The nested bind runs before loaderSendingReply is looked up, so
                           // anything it throws is raised before the remaining ids are checked.
                           AttachmentSelectorBinding attachmentSelector = AttachmentSelectorBinding.bind(attachmentSelectorView);
                           missingId = R.id.loaderSendingReply;
                           LottieAnimationView loaderSendingReply = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.loaderSendingReply);
                           if(loaderSendingReply != null) {
                              missingId = R.id.recyclerMessages;
                              RecyclerEmptyView recyclerMessages = (RecyclerEmptyView)ViewBindings.findChildViewById(view, R.id.recyclerMessages);
                              if(recyclerMessages != null) {
                                 missingId = R.id.tele2Toolbar;
                                 Tele2Toolbar toolbar = (Tele2Toolbar)ViewBindings.findChildViewById(view, R.id.tele2Toolbar);
                                 if(toolbar != null) {
                                    missingId = R.id.textInputLayoutMessage;
                                    Tele2TextInputLayout textInputLayoutMessage = (Tele2TextInputLayout)ViewBindings.findChildViewById(view, R.id.textInputLayoutMessage);
                                    if(textInputLayoutMessage != null) {
                                       missingId = R.id.textInputMessage;
                                       // The input layout and its input are separate required ids.
                                       // The layout is checked first, so if both are absent the
                                       // message names textInputLayoutMessage.
                                       Tele2Input textInputMessage = (Tele2Input)ViewBindings.findChildViewById(view, R.id.textInputMessage);
                                       if(textInputMessage != null) {
                                          missingId = R.id.textLastUpdate;
                                          TextView textLastUpdate = (TextView)ViewBindings.findChildViewById(view, R.id.textLastUpdate);
                                          if(textLastUpdate != null) {
                                             missingId = R.id.textStatus;
                                             TextView textStatus = (TextView)ViewBindings.findChildViewById(view, R.id.textStatus);
                                             if(textStatus != null) {
                                                missingId = R.id.textTicketNumber;
                                                TextView textTicketNumber = (TextView)ViewBindings.findChildViewById(view, R.id.textTicketNumber);
                                                if(textTicketNumber != null) {
                                                   missingId = R.id.textTicketNumberLabel;
                                                   TextView textTicketNumberLabel = (TextView)ViewBindings.findChildViewById(view, R.id.textTicketNumberLabel);
                                                   if(textTicketNumberLabel != null) {
                                                      missingId = R.id.textTicketType;
                                                      TextView textTicketType = (TextView)ViewBindings.findChildViewById(view, R.id.textTicketType);
                                                      if(textTicketType != null) {
                                                         // The root is cast to LinearLayout only after all
                                                         // children are found; a root of another class throws
                                                         // ClassCastException.
                                                         return new TicketDetailsBinding((LinearLayout)view, appBar, buttonSendReply, containerContent, containerHeader, containerScrollContent, divider, attachmentSelector, loaderSendingReply, recyclerMessages, toolbar, textInputLayoutMessage, textInputMessage, textLastUpdate, textStatus, textTicketNumber, textTicketNumberLabel, textTicketType);
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The message carries the resource name in package:type/entry form, for example ending in
      // id/textTicketType when only the last lookup failed.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates with the parent passed but not attached, so the root's layout params come from the
    * parent. The view is added by hand when attachToParent is true, and a null parent then fails
    * at addView.
    */
   public static TicketDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.controller_ticket_details, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      // bind runs after any addView, so a missing view throws with the root already attached to
      // parent.
      return bind(view);
   }

   /**
    * Returns the view handed to bind, which is the same instance inflate attached when asked.
    */
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
