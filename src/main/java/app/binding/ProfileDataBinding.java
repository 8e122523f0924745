package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.common.Tele2Toolbar;
import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2Input;
import lv.tele2.app.ui.widget.Tele2NestedScrollView;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;
import lv.tele2.app.ui.widget.addressedit.AddressEditView;

/**
 * Binds the view_profile_data layout, whose root is a scrolling container. Inside are an address
 * editor, three text inputs (two of them with input layouts), two further LinearLayout sections
 * inside a content container, three save buttons and a toolbar. inflate builds the tree and calls
 * bind. bind walks thirteen child IDs in a fixed order, then either builds the binding or throws,
 * naming the first absent ID. The root appears twice in the result: as the private rootView
 * returned by getRoot and as the public scrollView field.
 */
public final class ProfileDataBinding {
    /**
     * The same object as scrollView; it is kept private and returned by getRoot.
     */
    private final Tele2NestedScrollView rootView;

    public final AddressEditView addressInput;

    public final Tele2Input contactPhoneInput;

    public final Tele2TextInputLayout contactPhoneLayout;

    public final LinearLayout contentContainer;

    public final Tele2Input emailInput;

    public final Tele2TextInputLayout emailLayout;

    public final LinearLayout expandableEmailView;

    public final LinearLayout expandableMsisdnView;

    public final Tele2Input personalCodeInput;

    public final Tele2Button profileAddressSaveButton;

    public final Tele2Button profileEmailSaveButton;

    public final Tele2Button profileMsisdnSaveButton;

    public final Tele2NestedScrollView scrollView;

    public final Tele2Toolbar toolbar;

    /**
     * Takes the root and the scroll view as separate parameters, even though bind passes the same
     * object for both.
     */
    private ProfileDataBinding(Tele2NestedScrollView rootView, AddressEditView addressInput,
            Tele2Input contactPhoneInput, Tele2TextInputLayout contactPhoneLayout,
            LinearLayout contentContainer, Tele2Input emailInput, Tele2TextInputLayout emailLayout,
            LinearLayout expandableEmailView, LinearLayout expandableMsisdnView,
            Tele2Input personalCodeInput, Tele2Button profileAddressSaveButton,
            Tele2Button profileEmailSaveButton, Tele2Button profileMsisdnSaveButton,
            Tele2NestedScrollView scrollView, Tele2Toolbar toolbar) {
        this.rootView = rootView;
        this.addressInput = addressInput;
        this.contactPhoneInput = contactPhoneInput;
        this.contactPhoneLayout = contactPhoneLayout;
        this.contentContainer = contentContainer;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.expandableEmailView = expandableEmailView;
        this.expandableMsisdnView = expandableMsisdnView;
        this.personalCodeInput = personalCodeInput;
        this.profileAddressSaveButton = profileAddressSaveButton;
        this.profileEmailSaveButton = profileEmailSaveButton;
        this.profileMsisdnSaveButton = profileMsisdnSaveButton;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    public Tele2NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the parent only supplies layout params, then adds the root
     * when attachToParent is true; parent must be non-null in that case.
     */
    public static ProfileDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_profile_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first null lookup. For example, if the layout has everything except the
     * toolbar, all twelve earlier lookups succeed and only the toolbar ID is reported.
     */
    public static ProfileDataBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.addressInput;
            AddressEditView addressInput = (AddressEditView) ViewBindings.findChildViewById(rootView, R.id.addressInput);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.contactPhoneInput;
            Tele2Input contactPhoneInput = (Tele2Input) ViewBindings.findChildViewById(rootView, R.id.contactPhoneInput);
            if (contactPhoneInput == null) {
                break missingId;
            }

            id = R.id.contactPhoneInputLayout;
            Tele2TextInputLayout contactPhoneLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.contactPhoneInputLayout);
            if (contactPhoneLayout == null) {
                break missingId;
            }

            id = R.id.containerContent;
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerContent);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.emailInput;
            Tele2Input emailInput = (Tele2Input) ViewBindings.findChildViewById(rootView, R.id.emailInput);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.emailInputLayout;
            Tele2TextInputLayout emailLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.emailInputLayout);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.expandableEmailView;
            LinearLayout expandableEmailView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.expandableEmailView);
            if (expandableEmailView == null) {
                break missingId;
            }

            id = R.id.expandableMsisdnView;
            LinearLayout expandableMsisdnView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.expandableMsisdnView);
            if (expandableMsisdnView == null) {
                break missingId;
            }

            id = R.id.personalCodeInput;
            Tele2Input personalCodeInput = (Tele2Input) ViewBindings.findChildViewById(rootView, R.id.personalCodeInput);
            if (personalCodeInput == null) {
                break missingId;
            }

            id = R.id.profileAddressSaveButton;
            Tele2Button profileAddressSaveButton = (Tele2Button) ViewBindings.findChildViewById(rootView, R.id.profileAddressSaveButton);
            if (profileAddressSaveButton == null) {
                break missingId;
            }

            id = R.id.profileEmailSaveButton;
            Tele2Button profileEmailSaveButton = (Tele2Button) ViewBindings.findChildViewById(rootView, R.id.profileEmailSaveButton);
            if (profileEmailSaveButton == null) {
                break missingId;
            }

            id = R.id.profileMsisdnSaveButton;
            Tele2Button profileMsisdnSaveButton = (Tele2Button) ViewBindings.findChildViewById(rootView, R.id.profileMsisdnSaveButton);
            if (profileMsisdnSaveButton == null) {
                break missingId;
            }

            // scrollView is the root cast to its own type, so it has no ID and cannot trigger the
            // missing-view path. If the root is a different class, the cast throws
            // ClassCastException before the toolbar lookup runs.
            Tele2NestedScrollView scrollView = (Tele2NestedScrollView) rootView;

            // LoginOptionsBinding and ProfileDevicesBinding look up this same toolbar ID.
            // findChildViewById searches only the descendants of this root, so a toolbar elsewhere
            // in the window is not picked up.
            id = R.id.tele2Toolbar;
            Tele2Toolbar toolbar = (Tele2Toolbar) ViewBindings.findChildViewById(rootView, R.id.tele2Toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new ProfileDataBinding((Tele2NestedScrollView) rootView, addressInput,
                    contactPhoneInput, contactPhoneLayout, contentContainer, emailInput, emailLayout,
                    expandableEmailView, expandableMsisdnView, personalCodeInput,
                    profileAddressSaveButton, profileEmailSaveButton, profileMsisdnSaveButton,
                    scrollView, toolbar);
        }
        // id holds the last ID assigned before the break, which is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
