/*
 * Clears the phone field's error after any change to its text, so a message set by submitForm
 * disappears on the next edit. Only afterTextChanged does any work.
 */
package app.ui.contactinformation

import android.text.Editable
import android.text.TextWatcher
import com.npdconcept.android.tele2.postpaid.R
import app.binding.ContactInformationBinding

class PhoneTextWatcher(val binding: ContactInformationBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        binding.inputLayoutPhoneInput.isErrorEnabled = false
        binding.inputLayoutPhoneInput.error = null
        // Resets the icons with phone at the start and edit at the end, where 0 means no drawable.
        binding.inputPhoneNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_phone2,
            0,
            R.drawable.ic_edit,
            0
        )
    }

}
