package app.numbers;

import lv.tele2.app.entities.LorraNex;

/**
 * Called by LorraNexItem only when its alias field gains focus.
 */
public interface AliasFocusListener {
    void onFocusChanged(
            LorraNex alias,
            LorraNexItem.ViewHolder holder,
            boolean hasFocus);
}
