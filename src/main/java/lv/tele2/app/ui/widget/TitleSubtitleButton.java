/*
 * Declares a LinearLayout subclass whose only constructor is protected and passes a null context.
 */
package lv.tele2.app.ui.widget;

import android.widget.LinearLayout;

public class TitleSubtitleButton extends LinearLayout {

    protected TitleSubtitleButton() {
        super(null);
    }
}
