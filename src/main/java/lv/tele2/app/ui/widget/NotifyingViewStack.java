/*
 * ViewStack subclass that exposes the two-argument constructor used for XML inflation and hands
 * saved-state restoration straight to the parent class.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

public class NotifyingViewStack extends com.solera.defrag.ViewStack {

    public NotifyingViewStack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public void setViewStackRestoreListener(ViewStackRestoreListener listener) {
    }

    public interface ViewStackRestoreListener {
    }

}
