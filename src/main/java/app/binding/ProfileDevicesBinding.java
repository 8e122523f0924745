/*
 * Binds the view_profile_devices layout. Its CoordinatorLayout root holds an app bar, a button, a
 * pager with a page indicator view, two ConstraintLayout sections, an info block and icon, a
 * toolbar and a user spinner. inflate builds the tree and calls bind. bind looks up ten child IDs
 * in order and either returns a binding with every field set or throws, naming the first missing
 * ID. The coordinatorLayout field is the root itself, so it is the same object that getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.infoblock.InfoBlockView;
import lv.tele2.app.ui.widget.AppViewPager;
import lv.tele2.app.ui.widget.PageIndicatorsView;
import lv.tele2.app.ui.widget.ussersspinner.UsersSpinnerView;

public final class ProfileDevicesBinding {
    /**
     * The CoordinatorLayout passed to bind; it is the same object stored in coordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final Button creditLimitButton;

    public final CoordinatorLayout coordinatorLayout;

    public final PageIndicatorsView deviceIndicators;

    public final ConstraintLayout devicesContent;

    public final AppViewPager devicesPager;

    public final InfoBlockView infoBlock;

    public final ImageView infoIcon;

    public final ConstraintLayout noDeviceMessage;

    public final Tele2Toolbar toolbar;

    public final UsersSpinnerView userSpinner;

    /**
     * Private, so a binding can only come from bind, which has already checked every child for
     * null.
     */
    private ProfileDevicesBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout,
            Button creditLimitButton, CoordinatorLayout coordinatorLayout,
            PageIndicatorsView deviceIndicators, ConstraintLayout devicesContent,
            AppViewPager devicesPager, InfoBlockView infoBlock, ImageView infoIcon,
            ConstraintLayout noDeviceMessage, Tele2Toolbar toolbar, UsersSpinnerView userSpinner) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.creditLimitButton = creditLimitButton;
        this.coordinatorLayout = coordinatorLayout;
        this.deviceIndicators = deviceIndicators;
        this.devicesContent = devicesContent;
        this.devicesPager = devicesPager;
        this.infoBlock = infoBlock;
        this.infoIcon = infoIcon;
        this.noDeviceMessage = noDeviceMessage;
        this.toolbar = toolbar;
        this.userSpinner = userSpinner;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against the parent without attaching, then adds the root only when attachToParent
     * is true; parent must be non-null in that case, or addView throws NullPointerException.
     */
    public static ProfileDevicesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_profile_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Several field names differ from their IDs: creditLimitButton comes from buttonCreditLimit,
     * deviceIndicators from deviceIndicatorsView, devicesPager from devicesPagerView, infoBlock
     * from infoBlockView and userSpinner from userSpinnerView. When a missing ID is reported,
     * search the layout for the ID, not the field name.
     */
    public static ProfileDevicesBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.buttonCreditLimit;
            Button creditLimitButton = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonCreditLimit);
            if (creditLimitButton == null) {
                break missingId;
            }

            // This root cast sits between the second and third lookups. A root that is not a
            // CoordinatorLayout therefore throws ClassCastException after appBarLayout and
            // buttonCreditLimit were found, but before any later view is checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.deviceIndicatorsView;
            PageIndicatorsView deviceIndicators = (PageIndicatorsView) ViewBindings.findChildViewById(rootView, R.id.deviceIndicatorsView);
            if (deviceIndicators == null) {
                break missingId;
            }

            id = R.id.devicesContent;
            ConstraintLayout devicesContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.devicesContent);
            if (devicesContent == null) {
                break missingId;
            }

            id = R.id.devicesPagerView;
            AppViewPager devicesPager = (AppViewPager) ViewBindings.findChildViewById(rootView, R.id.devicesPagerView);
            if (devicesPager == null) {
                break missingId;
            }

            id = R.id.infoBlockView;
            InfoBlockView infoBlock = (InfoBlockView) ViewBindings.findChildViewById(rootView, R.id.infoBlockView);
            if (infoBlock == null) {
                break missingId;
            }

            id = R.id.infoIcon;
            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.infoIcon);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.noDeviceMessage;
            ConstraintLayout noDeviceMessage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.noDeviceMessage);
            if (noDeviceMessage == null) {
                break missingId;
            }

            id = R.id.tele2Toolbar;
            Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.userSpinnerView;
            UsersSpinnerView userSpinner = (UsersSpinnerView) ViewBindings.findChildViewById(rootView, R.id.userSpinnerView);
            if (userSpinner == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the same root object is passed for both
            // rootView and coordinatorLayout.
            return new ProfileDevicesBinding((CoordinatorLayout) rootView, appBarLayout,
                    creditLimitButton, coordinatorLayout, deviceIndicators, devicesContent,
                    devicesPager, infoBlock, infoIcon, noDeviceMessage, toolbar, userSpinner);
        }
        // Converts the failing ID into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
