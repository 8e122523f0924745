/*
 * Holds typed references to the views of an address form: two LinearLayout containers, a free-text
 * address field, three autocomplete inputs and three input layout widgets. The only entry point is
 * bind, which takes a root that is already inflated, finds each child by ID and passes them all to
 * the private constructor. Because there is no inflate method here, the caller handles inflation
 * and attachment. Every field is final and set once, so a binding reflects the view tree as it was
 * at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2AutocompleteTextView;
import lv.tele2.app.ui.widget.Tele2TextInputLayout;

public final class AddressFormBinding {
    /**
     * The view passed to bind, cast to LinearLayout; it is private and exposed only through
     * getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout containerAddress;

    public final LinearLayout containerNumbers;

    public final TextInputEditText textInputAddress;

    public final Tele2AutocompleteTextView flatNumberInput;

    public final Tele2AutocompleteTextView houseNumberInput;

    public final Tele2TextInputLayout flatNumberLayout;

    public final Tele2TextInputLayout houseNumberLayout;

    public final Tele2TextInputLayout streetLayout;

    public final MaterialAutoCompleteTextView streetInput;

    /**
     * Private, so instances come only from bind after every view has been checked for null; the
     * fields are assigned once and never change afterwards.
     */
    private AddressFormBinding(LinearLayout rootView, LinearLayout containerAddress,
            LinearLayout containerNumbers, TextInputEditText textInputAddress,
            Tele2AutocompleteTextView flatNumberInput, Tele2AutocompleteTextView houseNumberInput,
            Tele2TextInputLayout flatNumberLayout, Tele2TextInputLayout houseNumberLayout,
            Tele2TextInputLayout streetLayout, MaterialAutoCompleteTextView streetInput) {
        this.rootView = rootView;
        this.containerAddress = containerAddress;
        this.containerNumbers = containerNumbers;
        this.textInputAddress = textInputAddress;
        this.flatNumberInput = flatNumberInput;
        this.houseNumberInput = houseNumberInput;
        this.flatNumberLayout = flatNumberLayout;
        this.houseNumberLayout = houseNumberLayout;
        this.streetLayout = streetLayout;
        this.streetInput = streetInput;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the nine child views in a fixed order and stops at the first one that is absent. A
     * view that has the right ID but a different class throws ClassCastException instead. A root
     * that is not a LinearLayout fails at the final cast, after all the lookups have succeeded.
     */
    public static AddressFormBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path,
        // with id still holding the ID that failed, so the first missing view in lookup order is
        // the one reported. For example, if containerAddress is found but containerNumbers is not,
        // id equals R.id.containerNumbers when the block is left.
        missingId: {
            id = R.id.containerAdress;
            LinearLayout containerAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerAdress);
            if (containerAddress == null) {
                break missingId;
            }

            id = R.id.containerNumbers;
            LinearLayout containerNumbers = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerNumbers);
            if (containerNumbers == null) {
                break missingId;
            }

            id = R.id.textInputAddress;
            TextInputEditText textInputAddress = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.textInputAddress);
            if (textInputAddress == null) {
                break missingId;
            }

            id = R.id.textInputFlatNumber;
            Tele2AutocompleteTextView flatNumberInput = (Tele2AutocompleteTextView) ViewBindings.findChildViewById(rootView, R.id.textInputFlatNumber);
            if (flatNumberInput == null) {
                break missingId;
            }

            id = R.id.textInputHouseNumber;
            Tele2AutocompleteTextView houseNumberInput = (Tele2AutocompleteTextView) ViewBindings.findChildViewById(rootView, R.id.textInputHouseNumber);
            if (houseNumberInput == null) {
                break missingId;
            }

            id = R.id.textInputLayoutFlatNumber;
            Tele2TextInputLayout flatNumberLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.textInputLayoutFlatNumber);
            if (flatNumberLayout == null) {
                break missingId;
            }

            id = R.id.textInputLayoutHouseNumber;
            Tele2TextInputLayout houseNumberLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.textInputLayoutHouseNumber);
            if (houseNumberLayout == null) {
                break missingId;
            }

            id = R.id.textInputLayoutStreet;
            Tele2TextInputLayout streetLayout = (Tele2TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.textInputLayoutStreet);
            if (streetLayout == null) {
                break missingId;
            }

            id = R.id.textInputStreet;
            MaterialAutoCompleteTextView streetInput = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.textInputStreet);
            if (streetInput == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null, so the binding never holds a
            // null field.
            return new AddressFormBinding((LinearLayout) rootView, containerAddress,
                    containerNumbers, textInputAddress, flatNumberInput, houseNumberInput,
                    flatNumberLayout, houseNumberLayout, streetLayout, streetInput);
        }
        // Turns the integer ID into its full resource name (package:type/entry), so the message
        // names the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
