/*
 * Connects Tele2Dialog's fields to views in the inflated dialog layout and clears them on unbind.
 * The buttons, card, body and shake container use required lookups that throw if a view is absent
 * or has the wrong type. The icon, message texts, title and wheel picker use optional lookups that
 * leave the field null, which is why onCreate checks those fields before use. unbind nulls every
 * field and refuses a second call.
 */
package lv.tele2.app.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2Button;
import lv.tele2.app.ui.widget.Tele2TextView;

import butterknife.internal.Utils;

public class Tele2Dialog_ViewBinding implements Unbinder {
  private Tele2Dialog target;

  public Tele2Dialog_ViewBinding(Tele2Dialog target, View source) {
    this.target = target;

    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'negativeButton'", Tele2Button.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'positiveButton'", Tele2Button.class);
    target.expandIndicatorIcon = Utils.findOptionalViewAsType(source, R.id.expand_indicator, "field 'expandIndicatorIcon'", ImageView.class);
    target.messageView = Utils.findOptionalViewAsType(source, R.id.message, "field 'messageView'", Tele2TextView.class);
    target.detailMessageView = Utils.findOptionalViewAsType(source, R.id.detail_message, "field 'detailMessageView'", Tele2TextView.class);
    // The title id comes from the app's R class, the same one used by the @BindView in
    // Tele2Dialog.
    target.titleView = Utils.findOptionalViewAsType(source, com.npdconcept.android.tele2.postpaid.R.id.title, "field 'titleView'", Tele2TextView.class);
    target.wheelPicker = Utils.findOptionalViewAsType(source, R.id.wheel_picker, "field 'wheelPicker'", WheelPicker.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // Bound as a plain View with no type check, since onCreate only sets a click listener on it.
    target.dialogBodyView = Utils.findRequiredView(source, R.id.dialogBodyView, "field 'dialogBodyView'");
    target.containerShakeInfo = Utils.findRequiredViewAsType(source, R.id.containerShakeInfo, "field 'containerShakeInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Tele2Dialog target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.negativeButton = null;
    target.positiveButton = null;
    target.expandIndicatorIcon = null;
    target.messageView = null;
    target.detailMessageView = null;
    target.titleView = null;
    target.wheelPicker = null;
    target.cardView = null;
    target.dialogBodyView = null;
    target.containerShakeInfo = null;
  }
}
