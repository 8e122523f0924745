/*
 * Wraps a layout that is a single text view at its root, with no child fields; inflate creates it
 * and bind wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.npdconcept.android.tele2.postpaid.R;

public final class Tele2TextViewBinding {
    private final TextView rootView;

    private Tele2TextViewBinding(TextView textView) {
        this.rootView = textView;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    public static Tele2TextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.widget_tele2_text_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * bind does no id lookup, so it accepts any TextView. It throws NullPointerException with the
     * message rootView on null, and ClassCastException when the view is not a TextView.
     */
    public static Tele2TextViewBinding bind(View view) {
        if (view != null) {
            return new Tele2TextViewBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
