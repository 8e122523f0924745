/*
 * Binds the ticket-creation steps screen. inflate creates controller_ticket_creation_steps, and
 * bind resolves fifteen required child views in a fixed order, failing with a NullPointerException
 * that names the first absent id. The fields cover a step container with back, cancel, finish and
 * next buttons, a success container with title, subtitle and image, a seek bar, a toolbar and an
 * app bar. This class only stores them and changes no visibility or state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import androidx.viewbinding.ViewBindings;

public final class TicketCreationStepsBinding {
   /**
    * The view given to bind, cast to ConstraintLayout, and returned by getRoot.
    */
   private final ConstraintLayout rootView;
   public final AppBarLayout appBar;
   public final Button buttonBack;
   public final Button buttonCancel;
   public final Button buttonFinish;
   public final Button buttonNext;
   public final LinearLayout containerButtons;
   public final Tele2NestedScrollView containerMain;
   /**
    * Typed as the AppCompat LinearLayoutCompat, so the view under containerStepItems must be that
    * class or a subclass, or the cast in bind throws.
    */
   public final LinearLayoutCompat containerStepItems;
   public final ConstraintLayout containerStepsAndButtons;
   public final ConstraintLayout containerSuccess;
   /**
    * Filled from the id imageView10, not from an id named image.
    */
   public final ImageView image;
   /**
    * Filled from the id seekbarProgress.
    */
   public final SeekBar seekbar;
   public final Tele2Toolbar toolbar;
   public final TextView textSuccessSubtitle;
   public final TextView textSuccessTitle;

   /**
    * Called only from bind, with every argument non-null. The arguments follow the field order
    * after rootView, and many share a type, so a swapped argument would compile unnoticed.
    */
   private TicketCreationStepsBinding(ConstraintLayout rootView, AppBarLayout appBar, Button buttonBack, Button buttonCancel, Button buttonFinish, Button buttonNext, LinearLayout containerButtons, Tele2NestedScrollView containerMain, LinearLayoutCompat containerStepItems, ConstraintLayout containerStepsAndButtons, ConstraintLayout containerSuccess, ImageView image, SeekBar seekbar, Tele2Toolbar toolbar, TextView textSuccessSubtitle, TextView textSuccessTitle) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.buttonBack = buttonBack;
      this.buttonCancel = buttonCancel;
      this.buttonFinish = buttonFinish;
      this.buttonNext = buttonNext;
      this.containerButtons = containerButtons;
      this.containerMain = containerMain;
      this.containerStepItems = containerStepItems;
      this.containerStepsAndButtons = containerStepsAndButtons;
      this.containerSuccess = containerSuccess;
      this.image = image;
      this.seekbar = seekbar;
      this.toolbar = toolbar;
      this.textSuccessSubtitle = textSuccessSubtitle;
      this.textSuccessTitle = textSuccessTitle;
   }

   /**
    * Each lookup uses ViewBindings.findChildViewById on the root's descendants and nests the next
    * lookup inside its null check. The constructor is reached only when all fifteen are found;
    * otherwise control falls to the throw.
    */
   public static TicketCreationStepsBinding bind(View view) {
      // Set before each lookup to the id being sought. If the four buttons are found but
      // containerButtons is absent, missingId is R.id.containerButtons at the throw, and the
      // containers after it are not checked.
      int missingId = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(view, R.id.appBarLayout);
      if(appBar != null) {
         missingId = R.id.buttonBack;
         Button buttonBack = (Button)ViewBindings.findChildViewById(view, R.id.buttonBack);
         if(buttonBack != null) {
            missingId = R.id.buttonCancel;
            Button buttonCancel = (Button)ViewBindings.findChildViewById(view, R.id.buttonCancel);
            if(buttonCancel != null) {
               missingId = R.id.buttonFinish;
               Button buttonFinish = (Button)ViewBindings.findChildViewById(view, R.id.buttonFinish);
               if(buttonFinish != null) {
                  missingId = R.id.buttonNext;
                  Button buttonNext = (Button)ViewBindings.findChildViewById(view, R.id.buttonNext);
                  if(buttonNext != null) {
                     missingId = R.id.containerButtons;
                     LinearLayout containerButtons = (LinearLayout)ViewBindings.findChildViewById(view, R.id.containerButtons);
                     if(containerButtons != null) {
                        missingId = R.id.containerMain;
                        // The main container must be the custom nested scroll view class or a
                        // subclass; a plain scroll view under containerMain throws
                        // ClassCastException here.
                        Tele2NestedScrollView containerMain = (Tele2NestedScrollView)ViewBindings.findChildViewById(view, R.id.containerMain);
                        if(containerMain != null) {
                           missingId = R.id.containerStepItems;
                           LinearLayoutCompat containerStepItems = (LinearLayoutCompat)ViewBindings.findChildViewById(view, R.id.containerStepItems);
                           if(containerStepItems != null) {
                              missingId = R.id.containerStepsAndButtons;
                              ConstraintLayout containerStepsAndButtons = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.containerStepsAndButtons);
                              if(containerStepsAndButtons != null) {
                                 missingId = R.id.containerSuccess;
                                 ConstraintLayout containerSuccess = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.containerSuccess);
                                 if(containerSuccess != null) {
                                    // The success image is sought under imageView10, so the error
                                    // for a missing image names imageView10.
                                    missingId = R.id.imageView10;
                                    ImageView image = (ImageView)ViewBindings.findChildViewById(view, R.id.imageView10);
                                    if(image != null) {
                                       missingId = R.id.seekbarProgress;
                                       SeekBar seekbar = (SeekBar)ViewBindings.findChildViewById(view, R.id.seekbarProgress);
                                       if(seekbar != null) {
                                          missingId = R.id.tele2Toolbar;
                                          Tele2Toolbar toolbar = (Tele2Toolbar)ViewBindings.findChildViewById(view, R.id.tele2Toolbar);
                                          if(toolbar != null) {
                                             missingId = R.id.textSuccessSubtitle;
                                             TextView textSuccessSubtitle = (TextView)ViewBindings.findChildViewById(view, R.id.textSuccessSubtitle);
                                             if(textSuccessSubtitle != null) {
                                                missingId = R.id.textSuccessTitle;
                                                TextView textSuccessTitle = (TextView)ViewBindings.findChildViewById(view, R.id.textSuccessTitle);
                                                if(textSuccessTitle != null) {
                                                   // The root is cast to ConstraintLayout only after
                                                   // every child is found; a root of another class
                                                   // throws ClassCastException.
                                                   return new TicketCreationStepsBinding((ConstraintLayout)view, appBar, buttonBack, buttonCancel, buttonFinish, buttonNext, containerButtons, containerMain, containerStepItems, containerStepsAndButtons, containerSuccess, image, seekbar, toolbar, textSuccessSubtitle, textSuccessTitle);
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

      // getResourceName yields package:type/entry, so the message ends with the id's entry, for
      // example id/textSuccessTitle when only the last lookup failed.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Passes parent to the inflater but never lets it attach, so the root gets layout params built
    * from the parent. The view is added by hand only when attachToParent is true, and a null
    * parent in that case fails at addView.
    */
   public static TicketCreationStepsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.controller_ticket_creation_steps, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      // Binding happens after any addView, so a missing view throws while the root is already in
      // parent.
      return bind(view);
   }

   /**
    * Returns the same view that bind received and inflate attached, if it attached one.
    */
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
