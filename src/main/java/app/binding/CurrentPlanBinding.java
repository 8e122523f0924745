/*
 * Binds the current-plan screen's layout to typed fields. inflate creates the view tree, and bind
 * runs twenty-two required lookups in a fixed order, stopping at the first one that finds nothing.
 * Two of the lookups are included sub-layouts, whose root views are turned into nested binding
 * objects at once, so callers reach their children through bindingSection and contractPassword.
 * Either every field is filled or construction fails with a NullPointerException naming the
 * missing id. getRoot returns the bound root as a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.currentplan.CurrentPlanItemView;
import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.HorizontalTextView;
import lv.tele2.app.ui.widget.clientinfo.ClientInfoView;
import androidx.viewbinding.ViewBindings;

public final class CurrentPlanBinding {
   public final AppBarLayout appBar;
   public final ClientInfoView clientInfo;
   public final LinearLayout containerPending;
   /**
    * Filled from currentPlanItemView. Several fields here drop the View suffix of their id
    * (mobileDataLimit, packageInfo1 to packageInfo4, promotionEndDate, smsLimit, voiceLimit), so
    * search the layout by id rather than by field name.
    */
   public final CurrentPlanItemView currentPlanItem;
   public final TextView futurePriceText;
   public final LinearLayout futurePriceTextContainer;
   /**
    * A nested binding object built from the root of the sub-layout included under includeBinding,
    * not a plain view.
    */
   public final BindingInfoItemBinding bindingSection;
   /**
    * A nested binding object built from the root found under includeContractPassword.
    */
   public final ContractPasswordBinding contractPassword;
   public final InfoBlockView infoBlock;
   public final HorizontalTextView mobileDataLimit;
   public final Button orderMoreDataButton;
   public final HorizontalTextView packageInfo1;
   public final HorizontalTextView packageInfo2;
   public final HorizontalTextView packageInfo3;
   public final HorizontalTextView packageInfo4;
   public final HorizontalTextView promotionEndDate;
   public final ImageView image;
   /**
    * The same object as the view passed to bind, cast to LinearLayout, and exposed only through
    * getRoot.
    */
   private final LinearLayout rootView;
   public final Button simCardInfoButton;
   public final HorizontalTextView smsLimit;
   public final Tele2Toolbar toolbar;
   public final Button viewAvailablePlans;
   public final HorizontalTextView voiceLimit;

   /**
    * Only bind calls this, so no argument is ever null. The argument order differs from the field
    * order, with image passed before bindingSection. Many parameters share a type, so a swapped
    * argument would still compile.
    */
   private CurrentPlanBinding(LinearLayout rootView, AppBarLayout appBar, ClientInfoView clientInfo, LinearLayout containerPending, CurrentPlanItemView currentPlanItem, TextView futurePriceText, LinearLayout futurePriceTextContainer,  ImageView image, BindingInfoItemBinding bindingSection, ContractPasswordBinding contractPassword, InfoBlockView infoBlock, HorizontalTextView mobileDataLimit, Button orderMoreDataButton, HorizontalTextView packageInfo1, HorizontalTextView packageInfo2, HorizontalTextView packageInfo3, HorizontalTextView packageInfo4, HorizontalTextView promotionEndDate, Button simCardInfoButton, HorizontalTextView smsLimit, Tele2Toolbar toolbar, Button viewAvailablePlans, HorizontalTextView voiceLimit) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.clientInfo = clientInfo;
      this.containerPending = containerPending;
      this.currentPlanItem = currentPlanItem;
      this.futurePriceText = futurePriceText;
      this.futurePriceTextContainer = futurePriceTextContainer;
      this.image = image;
      this.bindingSection = bindingSection;
      this.contractPassword = contractPassword;
      this.infoBlock = infoBlock;
      this.mobileDataLimit = mobileDataLimit;
      this.orderMoreDataButton = orderMoreDataButton;
      this.packageInfo1 = packageInfo1;
      this.packageInfo2 = packageInfo2;
      this.packageInfo3 = packageInfo3;
      this.packageInfo4 = packageInfo4;
      this.promotionEndDate = promotionEndDate;
      this.simCardInfoButton = simCardInfoButton;
      this.smsLimit = smsLimit;
      this.toolbar = toolbar;
      this.viewAvailablePlans = viewAvailablePlans;
      this.voiceLimit = voiceLimit;
   }

   /**
    * Looks up each required view among the root's descendants with ViewBindings.findChildViewById,
    * which yields null when no descendant has the id. Each later lookup is nested inside the null
    * check of the one before, so reaching the constructor call means all twenty-two were found.
    * Any null falls through to the throw below.
    */
   public static CurrentPlanBinding bind(View view) {
      // Reassigned just before each lookup, so at the throw it names the first id not found. If
      // futurePriceText is present but futurePriceTextContainer is absent, missingId ends as
      // R.id.futurePriceTextContainer, and later ids such as infoBlock are never checked.
      int missingId = R.id.appBarLayout;
      // A view found under the id but of another class throws ClassCastException at this cast, not
      // the missing-view error; the same holds for every cast below.
      AppBarLayout appBar = (AppBarLayout)ViewBindings.findChildViewById(view, R.id.appBarLayout);
      if(appBar != null) {
         missingId = R.id.clientInfo;
         ClientInfoView clientInfo = (ClientInfoView)ViewBindings.findChildViewById(view, R.id.clientInfo);
         if(clientInfo != null) {
            missingId = R.id.containerPending;
            LinearLayout containerPending = (LinearLayout)ViewBindings.findChildViewById(view, R.id.containerPending);
            if(containerPending != null) {
               missingId = R.id.currentPlanItemView;
               CurrentPlanItemView currentPlanItem = (CurrentPlanItemView)ViewBindings.findChildViewById(view, R.id.currentPlanItemView);
               if(currentPlanItem != null) {
                  missingId = R.id.futurePriceText;
                  TextView futurePriceText = (TextView)ViewBindings.findChildViewById(view, R.id.futurePriceText);
                  if(futurePriceText != null) {
                     missingId = R.id.futurePriceTextContainer;
                     LinearLayout futurePriceTextContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.futurePriceTextContainer);
                     if(futurePriceTextContainer != null) {
                        missingId = R.id.image;
                        ImageView image = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
                        if(image != null) {
                           missingId = R.id.includeBinding;
                           // Included layouts are first found as plain views under their include
                           // ids, then wrapped. The nested bind runs before the contract-password
                           // lookup, so anything it throws is raised before the later ids of this
                           // screen are checked.
                           View bindingSectionView = ViewBindings.findChildViewById(view, R.id.includeBinding);
                           if(bindingSectionView != null) {
                              BindingInfoItemBinding bindingSection = BindingInfoItemBinding.bind(bindingSectionView);
                              missingId = R.id.includeContractPassword;
                              View contractPasswordView = ViewBindings.findChildViewById(view, R.id.includeContractPassword);
                              if(contractPasswordView != null) {
                                 // Same pattern as the binding section: the root under
                                 // includeContractPassword becomes a ContractPasswordBinding
                                 // before infoBlock is looked up.
                                 ContractPasswordBinding contractPassword = ContractPasswordBinding.bind(contractPasswordView);
                                 missingId = R.id.infoBlock;
                                 InfoBlockView infoBlock = (InfoBlockView)ViewBindings.findChildViewById(view, R.id.infoBlock);
                                 if(infoBlock != null) {
                                    missingId = R.id.mobileDataLimitView;
                                    HorizontalTextView mobileDataLimit = (HorizontalTextView)ViewBindings.findChildViewById(view, R.id.mobileDataLimitView);
                                    if(mobileDataLimit != null) {
                                       missingId = R.id.orderMoreDataButton;
                                       Button orderMoreDataButton = (Button)ViewBindings.findChildViewById(view, R.id.orderMoreDataButton);
                                       if(orderMoreDataButton != null) {
                                          // The four package rows are separate required ids,
                                          // checked from 1 to 4. If packageInfo2View and
                                          // packageInfo4View are both absent, only
                                          // packageInfo2View is named.
                                          missingId = R.id.packageInfo1View;
                                          HorizontalTextView packageInfo1 = (HorizontalTextView)ViewBindings.findChildViewById(view, R.id.packageInfo1View);
                                          if(packageInfo1 != null) {
                                             missingId = R.id.packageInfo2View;
                                             HorizontalTextView packageInfo2 = (HorizontalTextView)ViewBindings.findChildViewById(view, R.id.packageInfo2View);
                                             if(packageInfo2 != null) {
                                                missingId = R.id.packageInfo3View;
                                                HorizontalTextView packageInfo3 = (HorizontalTextView)ViewBindings.findChildViewById(view, R.id.packageInfo3View);
                                                if(packageInfo3 != null) {
                                                   missingId = R.id.packageInfo4View;
                                                   HorizontalTextView packageInfo4 = (HorizontalTextView)ViewBindings.findChildViewById(view, R.id.packageInfo4View);
                                                   if(packageInfo4 != null) {
                                                      missingId = R.id.promotionEndDateView;
                                                      HorizontalTextView promotionEndDate = (HorizontalTextView)ViewBindings.findChildViewById(view, R.id.promotionEndDateView);
                                                      if(promotionEndDate != null) {
                                                         missingId = R.id.simCardInfoButton;
                                                         Button simCardInfoButton = (Button)ViewBindings.findChildViewById(view, R.id.simCardInfoButton);
                                                         if(simCardInfoButton != null) {
                                                            missingId = R.id.smsLimitView;
                                                            HorizontalTextView smsLimit = (HorizontalTextView)ViewBindings.findChildViewById(view, R.id.smsLimitView);
                                                            if(smsLimit != null) {
                                                               // The toolbar comes late in the chain, so a layout
                                                               // missing both the app bar and the toolbar reports
                                                               // only appBarLayout, because that lookup runs first.
                                                               missingId = R.id.tele2Toolbar;
                                                               Tele2Toolbar toolbar = (Tele2Toolbar)ViewBindings.findChildViewById(view, R.id.tele2Toolbar);
                                                               if(toolbar != null) {
                                                                  missingId = R.id.viewAvailablePlans;
                                                                  Button viewAvailablePlans = (Button)ViewBindings.findChildViewById(view, R.id.viewAvailablePlans);
                                                                  if(viewAvailablePlans != null) {
                                                                     missingId = R.id.voiceLimitView;
                                                                     HorizontalTextView voiceLimit = (HorizontalTextView)ViewBindings.findChildViewById(view, R.id.voiceLimitView);
                                                                     if(voiceLimit != null) {
                                                                        // The root is cast to LinearLayout only here, after
                                                                        // every child is found; a root of another class
                                                                        // throws ClassCastException instead of producing a
                                                                        // binding.
                                                                        return new CurrentPlanBinding((LinearLayout)view, appBar, clientInfo, containerPending, currentPlanItem, futurePriceText, futurePriceTextContainer, image, bindingSection, contractPassword, infoBlock, mobileDataLimit, orderMoreDataButton, packageInfo1, packageInfo2, packageInfo3, packageInfo4, promotionEndDate, simCardInfoButton, smsLimit, toolbar, viewAvailablePlans, voiceLimit);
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
                  }
               }
            }
         }
      }

      // getResourceName gives the full name in package:type/entry form. If only the last lookup
      // failed, the message ends in id/voiceLimitView.
      String resourceName = view.getResources().getResourceName(missingId);
      // Throwing instead of returning null means callers never get a partly bound instance.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates controller_current_plan with the parent passed but attachToParent false, so the
    * inflater can build the root's layout params from the parent without adding the view. The view
    * is added by hand when asked. A true flag with a null parent fails at addView with a
    * NullPointerException.
    */
   public static CurrentPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.controller_current_plan, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      // bind runs after any addView, so if a required view is missing, the root has already been
      // added to parent when the exception is thrown.
      return bind(view);
   }

   /**
    * Returns the view handed to bind, which is the same instance inflate added to the parent when
    * attachToParent was true.
    */
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
