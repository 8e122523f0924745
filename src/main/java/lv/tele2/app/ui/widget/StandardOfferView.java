package lv.tele2.app.ui.widget;

import android.widget.LinearLayout;

/**
 * Карточка для отображения стандартного предложения по КАСКО
 */
public class StandardOfferView extends LinearLayout {

    protected StandardOfferView() {
        super(null);
    }
}
