/*
 * Keeps a symbol in an EditText: after each edit, if the field's text no longer contains
 * appendSymbol, the symbol is appended to the end.
 */
package app.formfields

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.common.appendWithoutFilters
import timber.log.Timber

class AppendSymbolWatcher(private val editText: EditText, var appendSymbol: String) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        Timber.w("lele $editable")
        // Appending here fires the watcher again, but the contains check then fails, so the symbol
        // is added once rather than in a loop.
        if (!editText.text.contains(appendSymbol)) editable.appendWithoutFilters(appendSymbol)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
