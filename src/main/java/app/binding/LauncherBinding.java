/*
 * Binds the activity_launcher layout, whose only bound view is its root, a LoadingView. bind
 * checks the root for null and casts it, and inflate creates the layout and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.auth.loading.LoadingView;

/**
 * A view binding class for the following layout {@code R.layout.activity_launcher}.
 */
public final class LauncherBinding {
    @NonNull private final LoadingView root;

    /**
     * Refers to the same object as root, because both are filled from the one cast of rootView.
     */
    @NonNull public final LoadingView loadingView;

    private LauncherBinding(@NonNull LoadingView root, @NonNull LoadingView loadingView) {
      this.root = root;
      this.loadingView = loadingView;
    }

    @NonNull
    public LoadingView getRoot() {
      return root;
    }

    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached. Attaching requires a non-null parent, because addView is called on it.
      View root = inflater.inflate(R.layout.activity_launcher, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static LauncherBinding bind(@NonNull View rootView) {
      // Casting null would not fail, so this check is what stops a binding from being built with
      // null fields.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // A root of any type other than LoadingView makes this cast throw ClassCastException.
      LoadingView loadingView = (LoadingView) rootView;
      return new LauncherBinding((LoadingView) rootView, loadingView);
    }
}
