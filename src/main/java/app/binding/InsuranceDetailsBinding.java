/*
 * Collects typed references to the views of one layout whose root is a ConstraintLayout, and
 * checks that every view it needs is present. bind looks up thirty-one ids one after another under
 * the given root, each in its own guarded step. The first one that is missing ends the labelled
 * block and raises an exception naming it. When all are found, bind calls the private constructor,
 * which only stores the references. getRoot then returns the same root view the caller passed in.
 * The object keeps no other state and its fields do not change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

/**
 * Every public field is final and is set from a lookup that bind has already checked for null, so
 * no field of an instance is ever null.
 */
public final class InsuranceDetailsBinding {
    /**
     * The only private field. It is the view passed to bind, cast to ConstraintLayout, and it is
     * exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final Tele2TextView additionalInfoTile1;

    public final Tele2TextView additionalInfoTile2;

    public final Tele2TextView additionalInfoTile3;

    public final Tele2TextView additionalInfoTile4;

    public final Tele2TextView additionalInfoTitle;

    public final LinearLayout additionalInfoWrapper;

    public final ImageButton buttonMenu;

    public final Tele2TextView dateTitle;

    public final Tele2TextView dateValue;

    public final Tele2TextView deviceInfoTitle;

    public final Tele2TextView deviceModel;

    public final Tele2TextView discountEndDateTitle;

    public final Tele2TextView discountEndDateValue;

    public final LinearLayout discountTitleWrapper;

    public final Tele2TextView imeiNumberTitle;

    public final Tele2TextView imeiValue;

    public final ImageView infoIcon;

    public final LinearLayout insuranceDiscountWrapper;

    public final Tele2TextView insuranceNameView;

    /**
     * This is a ConstraintLayout nested somewhere under the root ConstraintLayout. It is found by
     * its id like the other children and is a different object from rootView.
     */
    public final ConstraintLayout insurancePendingInfo;

    public final Tele2TextView oldPriceValue;

    public final Tele2TextView policyNumberView;

    public final Tele2TextView policyValueView;

    public final Tele2TextView priceValueView;

    public final Tele2TextView purchaseDatePostfix;

    public final Tele2TextView selfRiskAmountPostfix;

    public final Tele2TextView selfRiskAmountTitle;

    public final Tele2TextView selfRiskAmountValue;

    public final Tele2TextView sumPostfix;

    public final Tele2TextView sumTitle;

    public final Tele2TextView sumValue;

    /**
     * Parameters follow the same alphabetical order as the lookups in bind, with rootView first.
     * Most of them share the same text view type, so two swapped arguments at the call would still
     * compile but would silently point fields at the wrong views.
     */
    private InsuranceDetailsBinding(ConstraintLayout rootView, Tele2TextView additionalInfoTile1,
            Tele2TextView additionalInfoTile2, Tele2TextView additionalInfoTile3,
            Tele2TextView additionalInfoTile4, Tele2TextView additionalInfoTitle,
            LinearLayout additionalInfoWrapper, ImageButton buttonMenu, Tele2TextView dateTitle,
            Tele2TextView dateValue, Tele2TextView deviceInfoTitle, Tele2TextView deviceModel,
            Tele2TextView discountEndDateTitle, Tele2TextView discountEndDateValue,
            LinearLayout discountTitleWrapper, Tele2TextView imeiNumberTitle,
            Tele2TextView imeiValue, ImageView infoIcon, LinearLayout insuranceDiscountWrapper,
            Tele2TextView insuranceNameView, ConstraintLayout insurancePendingInfo,
            Tele2TextView oldPriceValue, Tele2TextView policyNumberView,
            Tele2TextView policyValueView, Tele2TextView priceValueView,
            Tele2TextView purchaseDatePostfix, Tele2TextView selfRiskAmountPostfix,
            Tele2TextView selfRiskAmountTitle, Tele2TextView selfRiskAmountValue,
            Tele2TextView sumPostfix, Tele2TextView sumTitle, Tele2TextView sumValue) {
        this.rootView = rootView;
        this.additionalInfoTile1 = additionalInfoTile1;
        this.additionalInfoTile2 = additionalInfoTile2;
        this.additionalInfoTile3 = additionalInfoTile3;
        this.additionalInfoTile4 = additionalInfoTile4;
        this.additionalInfoTitle = additionalInfoTitle;
        this.additionalInfoWrapper = additionalInfoWrapper;
        this.buttonMenu = buttonMenu;
        this.dateTitle = dateTitle;
        this.dateValue = dateValue;
        this.deviceInfoTitle = deviceInfoTitle;
        this.deviceModel = deviceModel;
        this.discountEndDateTitle = discountEndDateTitle;
        this.discountEndDateValue = discountEndDateValue;
        this.discountTitleWrapper = discountTitleWrapper;
        this.imeiNumberTitle = imeiNumberTitle;
        this.imeiValue = imeiValue;
        this.infoIcon = infoIcon;
        this.insuranceDiscountWrapper = insuranceDiscountWrapper;
        this.insuranceNameView = insuranceNameView;
        this.insurancePendingInfo = insurancePendingInfo;
        this.oldPriceValue = oldPriceValue;
        this.policyNumberView = policyNumberView;
        this.policyValueView = policyValueView;
        this.priceValueView = priceValueView;
        this.purchaseDatePostfix = purchaseDatePostfix;
        this.selfRiskAmountPostfix = selfRiskAmountPostfix;
        this.selfRiskAmountTitle = selfRiskAmountTitle;
        this.selfRiskAmountValue = selfRiskAmountValue;
        this.sumPostfix = sumPostfix;
        this.sumTitle = sumTitle;
        this.sumValue = sumValue;
    }

    /**
     * Runs thirty-one lookups in alphabetical order of their ids and stops at the first one that
     * fails. Because findChildViewById searches the whole subtree, a view inside a wrapper such as
     * additionalInfoWrapper is found from the root without first finding the wrapper. If two views
     * share an id, the one found first in traversal order is used.
     */
    public static InsuranceDetailsBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // id is assigned before each lookup so that, when break leaves the block, it still
            // holds the id that failed. Assigning it after the lookup would make the error name
            // the previously checked view.
            id = R.id.additionalInfoTile1;
            Tele2TextView additionalInfoTile1 = ViewBindings.findChildViewById(rootView, R.id.additionalInfoTile1);
            if (additionalInfoTile1 == null) {
                break missingId;
            }

            id = R.id.additionalInfoTile2;
            Tele2TextView additionalInfoTile2 = ViewBindings.findChildViewById(rootView, R.id.additionalInfoTile2);
            if (additionalInfoTile2 == null) {
                break missingId;
            }

            id = R.id.additionalInfoTile3;
            Tele2TextView additionalInfoTile3 = ViewBindings.findChildViewById(rootView, R.id.additionalInfoTile3);
            if (additionalInfoTile3 == null) {
                break missingId;
            }

            id = R.id.additionalInfoTile4;
            Tele2TextView additionalInfoTile4 = ViewBindings.findChildViewById(rootView, R.id.additionalInfoTile4);
            if (additionalInfoTile4 == null) {
                break missingId;
            }

            id = R.id.additionalInfoTitle;
            Tele2TextView additionalInfoTitle = ViewBindings.findChildViewById(rootView, R.id.additionalInfoTitle);
            if (additionalInfoTitle == null) {
                break missingId;
            }

            // The declared type of each local must match the class the layout inflates for that
            // id, or a subclass of it. A mismatch throws ClassCastException here and never reaches
            // the missing-view path below.
            id = R.id.additionalInfoWrapper;
            LinearLayout additionalInfoWrapper = ViewBindings.findChildViewById(rootView, R.id.additionalInfoWrapper);
            if (additionalInfoWrapper == null) {
                break missingId;
            }

            // buttonMenu is the only ImageButton. A plain ImageView under this id would not
            // satisfy the assignment, because ImageButton is a subclass of ImageView and not the
            // other way round.
            id = R.id.buttonMenu;
            ImageButton buttonMenu = ViewBindings.findChildViewById(rootView, R.id.buttonMenu);
            if (buttonMenu == null) {
                break missingId;
            }

            id = R.id.dateTitle;
            Tele2TextView dateTitle = ViewBindings.findChildViewById(rootView, R.id.dateTitle);
            if (dateTitle == null) {
                break missingId;
            }

            id = R.id.dateValue;
            Tele2TextView dateValue = ViewBindings.findChildViewById(rootView, R.id.dateValue);
            if (dateValue == null) {
                break missingId;
            }

            id = R.id.deviceInfoTitle;
            Tele2TextView deviceInfoTitle = ViewBindings.findChildViewById(rootView, R.id.deviceInfoTitle);
            if (deviceInfoTitle == null) {
                break missingId;
            }

            id = R.id.deviceModel;
            Tele2TextView deviceModel = ViewBindings.findChildViewById(rootView, R.id.deviceModel);
            if (deviceModel == null) {
                break missingId;
            }

            id = R.id.discountEndDateTitle;
            Tele2TextView discountEndDateTitle = ViewBindings.findChildViewById(rootView, R.id.discountEndDateTitle);
            if (discountEndDateTitle == null) {
                break missingId;
            }

            id = R.id.discountEndDateValue;
            Tele2TextView discountEndDateValue = ViewBindings.findChildViewById(rootView, R.id.discountEndDateValue);
            if (discountEndDateValue == null) {
                break missingId;
            }

            id = R.id.discountTitleWrapper;
            LinearLayout discountTitleWrapper = ViewBindings.findChildViewById(rootView, R.id.discountTitleWrapper);
            if (discountTitleWrapper == null) {
                break missingId;
            }

            id = R.id.imeiNumberTitle;
            Tele2TextView imeiNumberTitle = ViewBindings.findChildViewById(rootView, R.id.imeiNumberTitle);
            if (imeiNumberTitle == null) {
                break missingId;
            }

            id = R.id.imeiValue;
            Tele2TextView imeiValue = ViewBindings.findChildViewById(rootView, R.id.imeiValue);
            if (imeiValue == null) {
                break missingId;
            }

            // infoIcon is an ImageView. An ImageButton under this id would still be accepted,
            // because ImageButton extends ImageView.
            id = R.id.infoIcon;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, R.id.infoIcon);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.insuranceDiscountWrapper;
            LinearLayout insuranceDiscountWrapper = ViewBindings.findChildViewById(rootView, R.id.insuranceDiscountWrapper);
            if (insuranceDiscountWrapper == null) {
                break missingId;
            }

            id = R.id.insuranceNameView;
            Tele2TextView insuranceNameView = ViewBindings.findChildViewById(rootView, R.id.insuranceNameView);
            if (insuranceNameView == null) {
                break missingId;
            }

            // The lookup for the nested ConstraintLayout works the same way as the text views. A
            // missing container is reported by its own id, even if the views inside it were found
            // earlier.
            id = R.id.insurancePendingInfo;
            ConstraintLayout insurancePendingInfo = ViewBindings.findChildViewById(rootView, R.id.insurancePendingInfo);
            if (insurancePendingInfo == null) {
                break missingId;
            }

            id = R.id.oldPriceValue;
            Tele2TextView oldPriceValue = ViewBindings.findChildViewById(rootView, R.id.oldPriceValue);
            if (oldPriceValue == null) {
                break missingId;
            }

            id = R.id.policyNumberView;
            Tele2TextView policyNumberView = ViewBindings.findChildViewById(rootView, R.id.policyNumberView);
            if (policyNumberView == null) {
                break missingId;
            }

            id = R.id.policyValueView;
            Tele2TextView policyValueView = ViewBindings.findChildViewById(rootView, R.id.policyValueView);
            if (policyValueView == null) {
                break missingId;
            }

            // Lookups before this point have already succeeded, and the locals they produced stay
            // in scope until the constructor call. Only a null result leaves the block early.
            id = R.id.priceValueView;
            Tele2TextView priceValueView = ViewBindings.findChildViewById(rootView, R.id.priceValueView);
            if (priceValueView == null) {
                break missingId;
            }

            id = R.id.purchaseDatePostfix;
            Tele2TextView purchaseDatePostfix = ViewBindings.findChildViewById(rootView, R.id.purchaseDatePostfix);
            if (purchaseDatePostfix == null) {
                break missingId;
            }

            id = R.id.selfRiskAmountPostfix;
            Tele2TextView selfRiskAmountPostfix = ViewBindings.findChildViewById(rootView, R.id.selfRiskAmountPostfix);
            if (selfRiskAmountPostfix == null) {
                break missingId;
            }

            id = R.id.selfRiskAmountTitle;
            Tele2TextView selfRiskAmountTitle = ViewBindings.findChildViewById(rootView, R.id.selfRiskAmountTitle);
            if (selfRiskAmountTitle == null) {
                break missingId;
            }

            id = R.id.selfRiskAmountValue;
            Tele2TextView selfRiskAmountValue = ViewBindings.findChildViewById(rootView, R.id.selfRiskAmountValue);
            if (selfRiskAmountValue == null) {
                break missingId;
            }

            id = R.id.sumPostfix;
            Tele2TextView sumPostfix = ViewBindings.findChildViewById(rootView, R.id.sumPostfix);
            if (sumPostfix == null) {
                break missingId;
            }

            id = R.id.sumTitle;
            Tele2TextView sumTitle = ViewBindings.findChildViewById(rootView, R.id.sumTitle);
            if (sumTitle == null) {
                break missingId;
            }

            // This is the last check. Only when sumValue is also present does control reach the
            // constructor call below.
            id = R.id.sumValue;
            Tele2TextView sumValue = ViewBindings.findChildViewById(rootView, R.id.sumValue);
            if (sumValue == null) {
                break missingId;
            }

            // The root is cast only here, after all thirty-one lookups. So a missing child is
            // reported before a root of the wrong type would cause a ClassCastException.
            return new InsuranceDetailsBinding((ConstraintLayout) rootView, additionalInfoTile1, additionalInfoTile2, additionalInfoTile3, additionalInfoTile4, additionalInfoTitle, additionalInfoWrapper, buttonMenu, dateTitle, dateValue, deviceInfoTitle, deviceModel, discountEndDateTitle, discountEndDateValue, discountTitleWrapper, imeiNumberTitle, imeiValue, infoIcon, insuranceDiscountWrapper, insuranceNameView, insurancePendingInfo, oldPriceValue, policyNumberView, policyValueView, priceValueView, purchaseDatePostfix, selfRiskAmountPostfix, selfRiskAmountTitle, selfRiskAmountValue, sumPostfix, sumTitle, sumValue);
        }

        // Reached only through break. For example, if both dateTitle and sumValue are missing, the
        // message names dateTitle, because the lookups run alphabetically and stop at the first
        // failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the exact view that was given to bind, typed as ConstraintLayout. Repeated calls
     * return the same object.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
