/*
 * LinearLayout subtype with only a protected no-argument constructor.
 */
package lv.tele2.app.ui.widget;

import android.widget.LinearLayout;

public class CredentialFormItemView extends LinearLayout {

  protected CredentialFormItemView() {
    super(null);
  }
}
