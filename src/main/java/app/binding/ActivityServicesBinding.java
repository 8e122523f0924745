/*
 * Wraps the activity_services layout, whose root view is itself the notifying view stack, in a
 * small holder. inflate builds the tree and passes its root to bind, which rejects null and casts
 * that root once, so rootView, stackView and getRoot all return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.NotifyingViewStack;

public final class ActivityServicesBinding {
  @NonNull
  private final NotifyingViewStack rootView;

  @NonNull
  public final NotifyingViewStack stackView;

  private ActivityServicesBinding(@NonNull NotifyingViewStack rootView,
      @NonNull NotifyingViewStack stackView) {
    this.rootView = rootView;
    this.stackView = stackView;
  }

  @NonNull
  public NotifyingViewStack getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // parent, which is the view bind must receive; when attaching is asked for, it is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.activity_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServicesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NotifyingViewStack stackView = (NotifyingViewStack) rootView;

    return new ActivityServicesBinding((NotifyingViewStack) rootView, stackView);
  }
}
