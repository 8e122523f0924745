/*
 * Static helpers that a custom view group calls from its own save and restore methods. saveState
 * packs the view's own state and a SparseArray of all its children's states into one Bundle.
 * restoreState unpacks that Bundle, hands each child its state and returns the view's own state
 * for the caller to pass up. The two calls must be used as a pair, since restoreState reads only
 * the keys that saveState writes.
 */
package state;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Saves a view group's children's states together with its own state, and hands the own state
 * back on restore after the children got theirs.
 */
public final class ViewStateHelper {

    private static final String KEY_SUPER_STATE = "superState";
    private static final String KEY_CHILDREN_STATE = "childrenState";

    private ViewStateHelper() {
    }

    public static Parcelable saveState(View view, Parcelable superState) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, superState);
        if (view instanceof ViewGroup) {
            SparseArray<Parcelable> childrenState = new SparseArray<>();
            ViewGroup group = (ViewGroup) view;
            // Every child writes into the same array under its view id, so children without an id
            // are not saved.
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).saveHierarchyState(childrenState);
            }
            bundle.putSparseParcelableArray(KEY_CHILDREN_STATE, childrenState);
        }
        return bundle;
    }

    public static Parcelable restoreState(View view, Parcelable state) {
        // A state that is not a Bundle did not come from saveState, so it is returned as it is.
        if (!(state instanceof Bundle)) {
            return state;
        }
        Bundle bundle = (Bundle) state;
        SparseArray<Parcelable> childrenState = bundle.getSparseParcelableArray(KEY_CHILDREN_STATE);
        if (childrenState != null && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).restoreHierarchyState(childrenState);
            }
        }
        return bundle.getParcelable(KEY_SUPER_STATE);
    }
}
