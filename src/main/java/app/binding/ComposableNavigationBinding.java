/*
 * Binds a NavigationView root to the single ComposeView inside it, found by the composableRoot id.
 * Only bind is offered, so the caller passes a view tree that is already inflated. If the
 * ComposeView is absent, bind throws a NullPointerException naming that id. A root that is not a
 * NavigationView fails the cast instead.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.navigation.NavigationView;
import com.npdconcept.android.tele2.postpaid.R;

import androidx.viewbinding.ViewBindings;

public final class ComposableNavigationBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final ComposeView composeRoot;

  private ComposableNavigationBinding(@NonNull NavigationView rootView,
      @NonNull ComposeView composeRoot) {
    this.rootView = rootView;
    this.composeRoot = composeRoot;
  }

  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposableNavigationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.composableRoot;
      ComposeView composeRoot = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeRoot == null) {
        break missingId;
      }

      // Reached only when the ComposeView was found; from here, only the root cast can stop the
      // binding from being built.
      return new ComposableNavigationBinding((NavigationView) rootView, composeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
