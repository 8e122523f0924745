/*
 * Wraps a one-view layout for an autocomplete suggestion row whose root is itself the text view,
 * so rootView and textView hold the same instance; inflate builds the row and bind wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.npdconcept.android.tele2.postpaid.R;

public final class AutocompleteSuggestionBinding {
    private final TextView rootView;
    public final TextView textView;

    private AutocompleteSuggestionBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.textView = textView2;
    }

    public TextView getRoot() {
        return this.rootView;
    }

    /**
     * The inflater is told not to attach, so it returns the row itself and not the parent. The row
     * is then added by hand, and bind receives the row.
     */
    public static AutocompleteSuggestionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_autocomplete_suggestion, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AutocompleteSuggestionBinding bind(View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            return new AutocompleteSuggestionBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
